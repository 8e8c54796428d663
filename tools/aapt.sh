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
  # nor an @id that the same layout declares further down
  find "$aar/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} + 2>/dev/null || true
done
for aar in target/aars/*/; do
  [ "$(basename "$aar")" = monitor ] && continue
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
mkdir -p "$out/assets" "$out/test-classes/com/android/tools"
gen="$out/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A "$out/assets" -J "$gen" -F "$out/resources.ap_"
# This aapt writes one R.java into -J whatever the package. The first library keeps it, its classes
# opened for extension; every other library's R extends them, so each finds the same fields.
base=${pkgs[0]}
mkdir -p "$gen/${base//.//}"
sed -e "s/^package .*;/package $base;/" -e 's/public static final class \([a-z_]*\) {/public static class \1 {/' \
  "$gen/R.java" > "$gen/${base//.//}/R.java"
types=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$gen/${base//.//}/R.java")
for pkg in "${pkgs[@]:1}"; do
  mkdir -p "$gen/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $types; do echo "    public static final class $t extends $base.R.$t {}"; done
    echo "}"; } > "$gen/${pkg//.//}/R.java"
done
rm "$gen/R.java"
abs=$(cd "$out" && pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$abs/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$abs/assets
android_custom_package=com.cylelor.adapp
PROPS
