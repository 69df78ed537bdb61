#!/usr/bin/env bash
# Bound into the Maven build (generate-sources): Maven puts no AAR on a class path, so this
# unpacks each AAR's classes.jar and libs/*.jar into target/classes and runs Debian's aapt over
# src/main/res and every AAR's res, which makes the R classes and the resource apk that
# Robolectric loads (through com/android/tools/test_config.properties).
# Argument: the file where maven-dependency-plugin wrote the class path (test scope).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res_args=() packages=()
IFS=":" read -ra entries < "$1" || true
for entry in "${entries[@]}"; do
  case "$entry" in *.aar) ;; *) continue;; esac
  name=$(basename "$entry" .aar)
  dir="$out/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$entry" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$out/classes" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$out/resources.ap_
android_custom_package=com.mitano.businessspeed
PROPS
