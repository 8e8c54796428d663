#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res (target/aars/*/res) into the resource apk that
# Robolectric loads, writes the libraries' R classes (not the app's: the committed R.java is compiled),
# and the test_config.properties through which Robolectric finds the apk, manifest and assets.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
res=(-S src/main/res)
pkgs=()
for f in target/aars/*.aar; do
  aar=${f%.aar}
  [ -d "$aar" ] && [ ! "$f" -nt "$aar" ] && continue
  rm -rf "$aar" && unzip -qo "$f" -d "$aar"
  # aapt 1 reads neither <id name=…/> nor a format given again to a framework attribute
  find "$aar/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' {} + 2>/dev/null || true
done
for aar in target/aars/*/; do
  [ "$(basename "$aar")" = monitor ] && continue
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
mkdir -p "$out/generated-sources/r" "$out/assets" "$out/test-classes/com/android/tools"
aapt package -f --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$out/assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$out/generated-sources/r" -F "$out/resources.ap_"
rm -f "$out/generated-sources/r/com/cylelor/adapp/R.java"
abs=$(cd "$out" && pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$abs/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$abs/assets
android_custom_package=com.cylelor.adapp
PROPS
