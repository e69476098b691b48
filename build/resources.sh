#!/usr/bin/env bash
# Unpacks the AARs onto the class path, builds the C stand-ins of stubs/native and makes R and the compiled
# resources with Debian's aapt. Run by Maven in the initialize phase: build/resources.sh <target dir> <java home>
set -euo pipefail
target=$1; jhome=$2; cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/native" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S src/main/res); packages=com.raltatia.datacollection
for aar in "$target"/aars/*.aar; do
  dir=${aar%.aar}; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
for c in stubs/native/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -I"$jhome/include" -I"$jhome/include/linux" "$c" -o "$target/native/lib$(basename "${c%.c}").so"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=io.wifimap.wifimap
PROPS
