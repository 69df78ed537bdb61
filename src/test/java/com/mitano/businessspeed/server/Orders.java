package com.mitano.businessspeed.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Test helper: pays an order of the stand-in server, which no endpoint does (the billing stand-in never pays). */
public final class Orders {
    private Orders() {
    }

    /** A paid order extends its user's membership by the product's months, from now or from the current end. */
    public static void markOrderPaid(StandInServer server, String orderId) {
        Store store = server.store();
        synchronized (store) {
            JsonObject o = store.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            if ("paid".equals(Store.s(o, "status"))) return;
            o.addProperty("status", "paid");
            JsonObject u = store.users.get(Store.s(o, "user_id"));
            JsonObject p = Store.find(Store.objs(store.data, "products"), "id", Store.s(o, "product_id"));
            Calendar c = Calendar.getInstance();
            try {
                if (store.isVip(u)) c.setTime(new SimpleDateFormat(Store.TIME).parse(Store.s(u, "vip_time")));
            } catch (ParseException ignored) {
            }
            c.add(Calendar.MONTH, p.get("months").getAsInt());
            u.addProperty("vip_time", new SimpleDateFormat(Store.TIME).format(c.getTime()));
        }
    }
}
