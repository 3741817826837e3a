#!/usr/bin/env bash
# Build step run by maven-antrun-plugin: unpacks the support library's AARs onto the class paths,
# runs Debian's aapt (R for the app and the support packages, and the resource package), and
# writes the properties file through which Robolectric finds those resources and the manifest.
# Arguments: the build folder (target) and framework-res.apk.
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for f in "$aar/$scope"/*.aar; do
    rm -rf "${f%.aar}" && unzip -qo "$f" -d "${f%.aar}"
    if [ -f "${f%.aar}/classes.jar" ]; then
      unzip -qo "${f%.aar}/classes.jar" -d "$out" -x 'META-INF/*'
    fi
  done
done
support=$aar/main/com.android.support
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" -S "$support.appcompat-v7-28.0.0/res" \
  -S "$support.support-compat-28.0.0/res" -S "$support.coordinatorlayout-28.0.0/res" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/wifibuddy.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.velnetia.wifibuddy\n' \
  "$target/wifibuddy.ap_" "$base/src/main/AndroidManifest.xml" \
  > "$target/test-classes/com/android/tools/test_config.properties"
