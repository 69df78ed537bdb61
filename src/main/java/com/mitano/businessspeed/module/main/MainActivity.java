/*
 * Runs the app's main screen: a bottom tab bar switches between four fragments that share one
 * container, and a privacy-agreement dialog appears at launch until the user accepts it. Each tab
 * fragment is created the first time its tab is selected, or taken back from the fragment manager
 * after a recreation. It is then kept and only hidden or shown, so each tab keeps its state while
 * the user switches tabs. onCreate also opens an article screen for a matching deep-link URI.
 * onEvent handles a broadcast action by moving to the home tab and selecting a column there.
 */
package com.mitano.businessspeed.module.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.mitano.businessspeed.R;
import com.mitano.businessspeed.component.account.UserPersistence;
import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;
import com.mitano.businessspeed.component.net.url.API;
import com.mitano.businessspeed.component.ui.BaseActivity;
import com.mitano.businessspeed.module.activity.ArticleDetailActivity;
import com.mitano.businessspeed.module.main.home.MineFragment;
import com.mitano.businessspeed.module.main.home.ReadFragment;
import com.mitano.businessspeed.module.main.home.hall.HallFragment;
import com.mitano.businessspeed.module.main.home.homepage.HomeFragment;
import com.mitano.businessspeed.widget.smoothtablayout.OnTabChangedListener;
import com.mitano.businessspeed.widget.smoothtablayout.SmoothTabLayout;
import com.mitano.businessspeed.widget.smoothtablayout.customentity.SmoothTabEntity;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页activity
 */
public class MainActivity extends BaseActivity {

    /**
     * Tab positions: they must match the order of the tabs added in initTabLayout and the case
     * labels in selectedFragment, so reordering tabs means changing all three together.
     */
    public static final int INDEX_HOME = 0;
    public static final int INDEX_READ = 1;
    public static final int INDEX_HALL = 2;
    public static final int INDEX_MY = 3;

    /**
     * Its tab-change callback is what drives selectedFragment; selectPagr and onEvent also move
     * between tabs through it.
     */
    SmoothTabLayout mTabLayout; // 底部导航器
    private Dialog mDialog;

    /**
     * Each of these four fields stays null until its fragment has been added to the manager or
     * recovered in onCreate. A non-null value therefore means the fragment is already in the
     * container, and selectedFragment and hideFragment rely on that.
     */
    private HomeFragment mHomeFragment;      //首页 推荐
    private ReadFragment mReadFragment;        //首页 阅读
    private HallFragment mHallFragment;        //客厅
    private MineFragment mMineFragment;        //我的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the manager has restored the tab fragments; they are taken back
        // here, so none is added a second time.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                mHomeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof ReadFragment) {
                mReadFragment = (ReadFragment) fragment;
            } else if (fragment instanceof HallFragment) {
                mHallFragment = (HallFragment) fragment;
            } else if (fragment instanceof MineFragment) {
                mMineFragment = (MineFragment) fragment;
            }
        }
        // The fragment fields are recovered before the tabs are built, because building them
        // selects the home tab and that needs to know whether the home fragment already exists.
        setupViews();
        // The flag is written only by the two accept buttons, so the dialog reappears on every
        // launch of this activity until the user accepts.
        if (!UserPersistence.getPrivacyAgreement()) {
            showPrivacyAgreement();
        }

        Intent intent = getIntent();
        // Deep links arrive as the intent's data; a normal launcher start has no data and skips
        // this whole block.
        Uri uri = intent.getData();
        if (uri != null) {
            String uriStr = uri.toString();
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String articleId = uri.getQueryParameter("id");
            if ("baglefinancial".equals(scheme)) {
                if (host.equalsIgnoreCase("articledetail")) {
                    ArticleDetailActivity.start(this, articleId, "");
                }

            }
        }
    }

    /**
     * Supplies the layout for BaseActivity; that layout is expected to contain
     * R.id.fragment_container, which selectedFragment adds the tab fragments into.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }


    private void setupViews() {
        initTabLayout();
    }


    /**
     * 初始化底部菜单
     */
    private void initTabLayout() {
        // The order in which tabs are added here sets their positions 0 to 3, which must stay in
        // step with the INDEX_ constants.
        List<SmoothTabEntity> tabs = new ArrayList<>();
        tabs.add(new SmoothTabEntity(R.drawable.ic_tuijian, R.drawable.ic_tuijian_click, "推荐", false));
        tabs.add(new SmoothTabEntity(R.drawable.ic_yuedu, R.drawable.ic_yuedu_click, "阅读", false));
        tabs.add(new SmoothTabEntity(R.drawable.ic_keting, R.drawable.ic_keting_click, "客厅", false));
        tabs.add(new SmoothTabEntity(R.drawable.ic_wode, R.drawable.ic_wode_click, "我的", false));


        mTabLayout.setTabEntity(tabs);
        mTabLayout.setUnreadDotVisibility(View.GONE);

        // The listener is registered before setCurrentItem(INDEX_HOME) below, so that selection
        // can reach selectedFragment.
        mTabLayout.setOnTabChangedListener(new OnTabChangedListener() {
            @Override
            public void onTabChanged(int position) {
                selectedFragment(position);
            }
        });

        mTabLayout.setCurrentItem(INDEX_HOME);

    }

    /**
     * Builds one transaction that first hides every fragment that exists and then shows or adds
     * the chosen one, so exactly one tab is visible after the commit. For example, with only home
     * added, choosing INDEX_HALL hides home and adds a new HallFragment. Choosing INDEX_HOME
     * afterwards hides both and shows home again without creating it anew. An index outside 0 to 3
     * leaves every fragment hidden.
     */
    private void selectedFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // TRANSIT_NONE switches tabs with no animation.
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        hideFragment(transaction);
        switch (index) {
            case INDEX_HOME:
                if (mHomeFragment == null) {
                    // A fragment is created only on the first visit to its tab, and the field is
                    // set here so that later visits reach the show branch instead of adding a
                    // second copy.
                    mHomeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.fragment_container, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case INDEX_READ:
                if (mReadFragment == null) {
                    mReadFragment = ReadFragment.newInstance();
                    transaction.add(R.id.fragment_container, mReadFragment);
                } else {
                    transaction.show(mReadFragment);
                }
                break;
            case INDEX_HALL:
                if (mHallFragment == null) {
                    mHallFragment = HallFragment.newInstance();
                    transaction.add(R.id.fragment_container, mHallFragment);
                } else {
                    transaction.show(mHallFragment);
                }
                break;
            case INDEX_MY:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                    transaction.add(R.id.fragment_container, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // such a tab change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }


    /**
     * Hides only fragments that exist, which keeps the transaction valid before every tab has been
     * visited; it must run before the show or add in selectedFragment.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mReadFragment != null) {
            transaction.hide(mReadFragment);
        }
        if (mHallFragment != null) {
            transaction.hide(mHallFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }

    }

    /**
     * Every call to finish, including the refusal path in showConfirmAgreement, goes through
     * BaseActivity's finishWithoutTransition instead of the default finish.
     */
    @Override
    public void finish() {
        finishWithoutTransition();
    }

    @Override
    public void onEvent(Event event) {
        // The base class handles the event first; a null event is then ignored here.
        super.onEvent(event);
        if (event == null){
            return;
        }
        switch (event.getAction()){
            case Actions.TO_DENGSHENXIAN:
                // The home tab is selected first, so the home fragment is the visible one when its
                // column is selected by name.
                mTabLayout.setCurrentItem(INDEX_HOME);
                //跳转到等深线 找到Column 并选中
                mHomeFragment.selectColumn("等深线");
                break;
        }
    }

    /**
     * mDialog always holds whichever dialog is currently open. The click handlers read the field
     * when clicked, so they dismiss the dialog assigned at the end of this method.
     */
    private void showPrivacyAgreement() {
        // The agreement text comes from a web page, loaded from the URL that API.getZhuCeUrl
        // returns, not from a string held in this class.
        View layout = View.inflate(this, R.layout.dialog_privacy_agreement_layout_new, null);
        QMUIWebView webView = layout.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setTextSize(WebSettings.TextSize.LARGEST);
        webView.loadUrl(API.getZhuCeUrl());
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//不同意
                // Refusing does not end the screen at once: it closes this dialog and opens a
                // second confirmation, which then becomes mDialog.
                mDialog.dismiss();
                showConfirmAgreement();
            }
        });
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The acceptance is saved before dismissing, so the next onCreate skips the
                // dialog.
                UserPersistence.savePrivacyAgreement(true);
                mDialog.dismiss();
            }
        });
        mDialog = new Dialog(this, R.style.DialogTheme);
        mDialog.setContentView(layout);
        // Because the dialog cannot be cancelled, the back key and touches outside it do not close
        // it; only the two buttons do.
        mDialog.setCancelable(false);
        // The window attributes are changed after setContentView so that the dialog fills the
        // screen width and its height follows the content.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
    }

    private void showConfirmAgreement() {
        // This is the second chance after a refusal: refusing again finishes the activity, and
        // accepting saves the flag just like the first dialog.
        View layout = View.inflate(this, R.layout.dialog_confirm_agreement_layout, null);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//不同意
                mDialog.dismiss();
                // The activity is closed through the overridden finish, so the user cannot reach
                // the app without accepting.
                finish();
            }
        });
        layout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserPersistence.savePrivacyAgreement(true);
                mDialog.dismiss();
            }
        });
        // A plain AlertDialog built with no title or buttons, so the inflated layout supplies all
        // of the visible content.
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.setCancelable(false);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show is called before the window's content is replaced, because AlertDialog installs its
        // own layout when it is first shown, and that would overwrite content set earlier.
        mDialog.show();
        //添加布局
        mDialog.getWindow().setContentView(layout);
    }

    /**
     * Lets other code switch tabs by index through the tab layout, the same route initTabLayout
     * and onEvent use. The index should be one of the INDEX_ constants.
     */
    public void selectPagr(int index) {
        mTabLayout.setCurrentItem(index);
    }

    private String getValue() {
        return "贝果极速版APP用户协议及隐私政策\n\n" +
                "您好！欢迎您使用贝果极速版APP。\n" +
                "1.特别提示\n" +
                "1.1为了更好地为您提供服务，请您仔细阅读这份用户协议及隐私政策。本协议是您与本APP就您登录本APP平台及使用等所涉及的全部行为所订立的权利义务规范。您在登录过程中点击“登录”等按钮、及登录后使用时，均表明您已完全同意并接受本协议，愿意遵守本协议的各项规则、规范的全部内容，若不同意则可停止登录或使用本APP平台。如您是未成年人，您还应要求您的监护人仔细阅读本协议，并取得他/他们的同意。\n" +
                "1.2为提高用户的使用感受和满意度，用户同意本APP将基于用户的操作行为对用户数据进行调查研究和分析，从而进一步优化服务。\n" +
                "2.服务内容\n" +
                "2.1贝果APP平台内严禁一切非法、涉黄信息，违反社区运营规范者，一律封号处理。\n" +
                "2.2本APP服务的具体内容由本APP制作者根据实际情况提供。\n"+
                "\u00a02.3 除非本登录及服务协议另有其它明示规定，本APP所推出的新产品、新功能、新服务，均受到本登录及登录协议规范。\n" +
                "2.4 本APP仅提供相关的网络服务，除此之外与相关网络服务有关的设备(如个人电脑、手机、及其他与接入互联网或移动网有关的装置)及所需的费用(如为接入互联网而支付的电话费及上网费、为使用移动网而支付的手机费)均应由用户自行负担。\n" +
                "3.使用规则\n" +
                "3.1 用户帐号登录\n" +
                "3.1.1使用本APP系统登录的用户，需要使用手机号获取验证码登录或以APP接入的第三方账号绑定手机号进行登录，否则将不予登录。\n" +
                "3.1.2填写使用用户昵称，只能使用汉字、英文字母、数字、下划线及它们的组合，禁止使用空格、各种符号和特殊字符，且最多不超过14个字符(7个汉字)登录，否则本社区有权只截取前14个字符（7个汉字）予以显示用户帐号（若该用户帐号与APP现有用户帐号重名，系统将随机添加一个字符以示区别），否则将不予登录。\n" +
                        "3.2如发现用户帐号中含有不雅文字或不恰当名称的，贝果保留取消其用户资格的权利。\n" +
                        "3.2.1请勿以党和国家领导人或其他社会名人的真实姓名、字号、艺名、笔名登录；\n" +
                        "3.2.2请勿以国家机构或其他机构的名称登录；\n" +
                        "3.2.3请勿登录不文明、不健康名字，或包含歧视、侮辱、猥亵类词语的帐号；\n" +
                        "3.2.4请勿登录易产生歧义、引起他人误解或其它不符合法律规定的帐号。\n" +
                        "3.3用户帐号的所有权归本APP，用户仅享有使用权。\n" +
                        "3.4用户有义务保证登录验证码和帐号的安全，用户利用该登录验证码和帐号所进行的一切活动引起的任何损失或损害，由用户自行承担全部责任，本APP不承担任何责任。如用户发现帐号遭到未授权的使用或发生其他任何安全问题，应立即修改帐号登录验证码并妥善保管，如有必要，请反馈通知本APP管理人员。因黑客行为或用户的保管疏忽导致帐号非法使用，本APP不承担任何责任。\n" +
                        "3.5 用户承诺对其发表或者上传于本APP的所有信息(即属于《中华人民共和国著作权法》规定的作品，包括但不限于文字、图片、音乐、电影、表演和录音录像制品和电脑程序等)均享有完整的知识产权，或者已经得到相关权利人的合法授权；如用户违反本条规定造成本APP被第三人索赔的，用户应全额补偿本APP的一切费用(包括但不限于各种赔偿费、诉讼代理费及为此支出的其它合理费用)；\n" +
                        "3.6当第三方认为用户发表或者上传于本APP的信息侵犯其权利，并根据《信息网络传播权保护条例》或者相关法律规定向本APP发送权利通知书时，用户同意本APP可以自行判断决定删除涉嫌侵权信息，除非用户提交书面证据材料排除侵权的可能性，本APP将不会自动恢复上述删除的信息；\n" +
                        "(1)不得为任何非法目的而使用网络服务系统；\n" +
                        "(2)遵守所有与网络服务有关的网络协议、规定和程序；\n" +
                        "(3)不得利用本APP的服务进行任何可能对互联网的正常运转造成不利影响的行为；\n" +
                        "(4)不得利用本APP服务进行任何不利于本APP的行为。\n" +
                        "3.7如用户在使用网络服务时违反上述任何规定，本APP有权要求用户改正或直接采取一切必要的措施(包括但不限于删除用户上传的内容、暂停或终止用户使用网络服务的权利)以减轻用户不当行为而造成的影响。\n" +
                        "4.责任声明\n" +
                        "4.1 任何网站、单位或者个人如认为本APP或者本APP提供的相关内容涉嫌侵犯其合法权益，应及时向本APP提供书面权力通知，并提供身份证明、权属证明及详细侵权情况证明。本APP在收到上述法律文件后，将会尽快切断相关内容以保证相关网站、单位或者个人的合法权益得到保障。\n" +
                        "4.2用户明确同意其使用本APP网络服务所存在的风险及一切后果将完全由用户本人承担，本APP对此不承担任何责任。\n" +
                        "4.3本APP无法保证网络服务一定能满足用户的要求，也不保证网络服务的及时性、安全性、准确性。\n" +
                        "4.4本APP不保证为方便用户而设置的外部链接的准确性和完整性，同时，对于该等外部链接指向的不由本APP实际控制的任何网页上的内容，本APP不承担任何责任。\n" +
                        "5.知识产权\n" +
                        "5.1\u00a0本APP特有的标识、版面设计、编排方式等版权均属本APP享有，未经本APP许可授权，不得任意复制或转载。\n" +
                        "5.2\u00a0用户从本APP的服务中获得的信息，未经本APP的许可，不得任意复制或转载。\n" +
                        "5.3\u00a0本APP的所有内容，包括商品描述、图片等内容所有权归属于贝果APP的用户，任何人不得转载。\n" +
                        "5.4\u00a0本APP所有用户上传内容仅代表用户自己的立场和观点，与本APP无关，由作者本人承担一切法律责任。\n" +
                        "5.5上述及其他任何本服务包含的内容的知识产权均受到法律保护，未经本APP、用户或相关权利人书面许可，任何人不得以任何形式进行使用或创造相关衍生作品。\n" +
                        "6.协议修改\n" +
                        "6.1本APP有权随时修改本协议的任何条款，一旦本协议的内容发生变动，本APP将会在本APP上公布修改之后的协议内容，若用户不同意上述修改，则可以选择停止使用本APP。本APP也可选择通过其他适当方式（比如系统通知）向用户通知修改内容。\n" +
                        "6.2如果不同意本APP对本协议相关条款所做的修改，用户有权停止使用本APP。如果用户继续使用本APP，则视为用户接受本APP对本协议相关条款所做的修改。\n" +
                        "7.通知送达\n" +
                        "7.1本协议项下本APP对于用户所有的通知均可通过网页公告、电子邮件、系统通知、微博管理帐号主动联系、私信、手机短信或常规的信件传送等方式进行；该等通知于发送之日视为已送达收件人。\n" +
                        "7.2用户对于本APP的通知应当通过本APP对外正式公布的通信地址、电子邮件地址等联系信息进行送达。\n\n" +
                        "8.隐私政策\n" +
                        "8.1贝果承诺对用户在使用贝果极速版时所提供的个人信息实行隐私保护。我们在此声明贝果隐私权维护的所有细节，让所有用户都能了解贝果为确保用户隐私权所做出的努力。\n\n" +
                        "8.2贝果所收集的资料与使用方式，贝果只收集由用户在自主意愿下所填写、传送并愿意由贝果所使用的资料。例如：姓名、地址、电子邮件信箱等项目。使用方式包括不限于利用资料来了解用户对网站的意见与看法，或参加在贝果推广的各项活动等等。\n\n" +
                        "8.3贝果仅会出于本政策所述的以下目的，收集和使用您的个人信息：注册成为贝果账户或个性化推荐业务；开展内部数据分析和研究，第三方SDK统计服务，改善我们的产品或服务。 \n\n" +
                        "8.4我们收集数据是根据您与我们的互动和您所做出的选择，包括您的隐私设置以及您使用的产品和功能。我们收集的数据可能包括SDK/API/JS代码版本、浏览器、互联网服务提供商、IP地址、平台、时间戳、应用标识符、应用程序版本、应用分发渠道、独立设备标识符、iOS广告标识符（IDFA)、安卓广告主标识符、网卡（MAC）地址、国际移动设备识别码（IMEI）、设备型号、终端制造厂商、终端设备操作系统版本、会话启动/停止时间、语言所在地、时区和网络状态（WiFi等）、硬盘、CPU和电池使用情况等。\n\n" +
                        "8.5用户资料可以被分享的范围，在遵守相同的用户隐私权保护协定规范下，贝果允许《中国经营报》及《商学院》、《家族企业》、《等深线》、《新域实验室》等使用用户资料。在用户同意的情况下，贝果会发送《中国经营报》及《商学院》、《家族企业》、《等深线》、《新域实验室》等相关活动信息给用户，例如促销征订、俱乐部活动动态、最近市场活动等等。如果用户选择不接收相关讯息，贝果将不会发送给用户。 贝果不会出售、转让或泄漏任何读者相关资讯给任何贝果、《中国经营报》及《商学院》、《家族企业》、《等深线》、《新域实验室》等外的其他单位。 \n\n" +
                        "8.6与授权合作伙伴共享：仅为实现本隐私权政策中声明的目的，我们的某些服务将由授权合作伙伴提供。我们可能会与合作伙伴共享您的某些个人信息，以提供更好的客户服务和用户体验。例如，我们聘请来提供第三方数据统计和分析服务的公司可能需要采集和访问个人数据以进行数据统计和分析。在这种情况下，这些公司 必须遵守我们的数据隐私和安全要求。我们仅会出于合法、正当、必要、特定、明确的目的共享您的个人信息，并且只会共享提供服务所必要的个人信息。 在下列情况之下，贝果保留其使用或提供用户资料的权利，包括在法律的规范与要求下，在维护贝果的完整与合法性的情况下，在回应用户本人的要求下，在配合法律调查与公共安全的情况下、在《贝果服务条款》的约定下等等。\n\n" +
                        "8.7 Cookies是网站为了记录网友所传送至网友电脑硬盘上的一小段资料。cookies可以让网站记住某些关于用户的资讯，使用户在浏览网页的时候更为便利。例如，我们在一个不记名的集合基础上计算网站的造访人数，我们或许会使用cookies来记录您曾经来过我们网站的次数，或是记录您关注的网站栏目，或是记录您在我们的网站上参与各项活动的体验。在上述的情况下，我们或许会将您的个人资料与cookies结合使用。\n\n" +
                        "8.8您的个人资料，我们将尽一切可能采取适当的技术手段，保证您可以访问、更新和更正自己的注册信息或使用我们的服务时提供的其他个人信息。在访问、更新、更正和删除前述信息时，我们可能会要求您进行身份验证，以保障账户安全。对于额外收集的个人信息的收集和使用，您可以随时给予或收回您的授权同意，当您收回同意后，我们将不再处理相应的个人信息。但您收回同意的决定，不会影响此前基于您的授权而开展的个人信息处理。 \n\n" +
                        "8.9贝果不会违反法律、行政法规的规定或者双方的约定收集、使用用户个人信息；贝果收集、存储的用户个人信息有错误的，用户可以要求贝果予以更正。 \n" +
                        "如果您想要修改个人资料或是其他个人数据，您可以发送电子邮件至privacy@mail.example与我们联络。 \n\n" +
                        "8.10对于您合理的请求，我们原则上不收取费用，但对多次重复、超出合理限度的请求，我们将视情收取一定成本费用。对于那些无端重复、需要过多技术手段（例如，需要开发新系统或从根本上改变现行惯例）、给他人合法权益带来风险或者非常不切实际（例如，涉及备份磁带上存放的信息）的请求，我们可能会予以拒绝。\n \n" +
                        "8.11在以下情形中，按照法律法规要求，我们将无法响应您的请求： \n" +
                        "\uf06c与国家安全、国防安全有关的； \n" +
                        "\uf06c与公共安全、公共卫生、重大公共利益有关的； \n" +
                        "\uf06c与犯罪侦查、起诉和审判等有关的； \n" +
                        "\uf06c有充分证据表明您存在主观恶意或滥用权利的； \n" +
                        "\uf06c响应您的请求将导致您或其他个人、组织的合法权益受到严重损害的。\n\n" +
                        "8.12链接至其他网站，我们或许会在贝果中提供链接贝果以外的网站上。请参考该网站对于用户隐私权保护的相关条款，贝果将不为其他网站的隐私权保护规定负责。\n\n" +
                        "8.13隐私权保护规定的修改，根据需要，贝果将随时修改本隐私权保护规定。我们建议您定期上网查看最新的条款规定。未来任何条款如有更新，我们将不主动提醒用户，亦将不会回朔应用在之前所发生的情形，同时不会改变我们对于之前所收集的资讯之处理方式。 " +
                        "如果您对本隐私政策有任何疑问、意见或建议，通过邮件与我们联系：privacy@mail.example";
    }
}
