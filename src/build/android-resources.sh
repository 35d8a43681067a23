#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
# Before it, maven-dependency-plugin copied every AAR to target/aar-files/ (test-only AARs: target/test-aar-files/).
#  1. unzips each AAR into target/aars/<groupId.artifactId-version>/ (test-only: target/test-aars/)
#  2. puts each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (test-only AARs such as androidx.test:monitor: target/test-classes)
#  3. writes target/AndroidManifest.xml: src/main/AndroidManifest.xml plus what Gradle would inject
#     (package, <uses-sdk>, versionCode/versionName, ${applicationId})
#  4. aapt (v1): R.java for the app package and, via --extra-packages, for every library package
#     (target/generated-sources/r), and the resource apk target/resources.ap_ (resources.arsc + assets)
#  5. target/test-classes/com/android/tools/test_config.properties, read by Robolectric
# Settings come from the environment (see the pom): ANDROID_PACKAGE, ANDROID_MIN_SDK, ANDROID_TARGET_SDK,
# ANDROID_VERSION_CODE, ANDROID_VERSION_NAME. Usage: android-resources.sh <basedir> <build dir>
set -euo pipefail
base=$1 target=$2
pkg=$ANDROID_PACKAGE
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "[android-resources] installing aapt and android-framework-res with apt-get" >&2
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

# 1. unzip the AARs
for kind in aars test-aars; do
  rm -rf "${target:?}/$kind" && mkdir -p "$target/$kind"
  for f in "$target/${kind%s}-files"/*.aar; do
    [ -f "$f" ] && unzip -qo "$f" -d "$target/$kind/$(basename "$f" .aar)"
  done
done
# aapt v1 does not know the short form <id name="x"/> that newer AARs use (lifecycle 2.3, savedstate 1.1)
grep -rl --include='*.xml' '<id ' "$target"/aars/*/res/values* 2>/dev/null \
  | xargs -r sed -i -E 's#<id( [^>]*)/>#<item type="id"\1/>#g' || true

# 2. AAR classes onto the class path
for pair in aars:classes test-aars:test-classes; do
  mkdir -p "$target/${pair#*:}"
  for jar in "$target/${pair%:*}"/*/classes.jar "$target/${pair%:*}"/*/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$target/${pair#*:}" || [ $? -eq 1 ]; }   # 1: warning (empty jar)
  done
done

# 3. the manifest that aapt and Robolectric read
manifest=$target/AndroidManifest.xml
sed "s/\${applicationId}/$pkg/g" "$base/src/main/AndroidManifest.xml" > "$manifest"
has() { perl -0pe 's/<!--.*?-->//gs' "$manifest" | grep -q "$1"; }   # outside comments
has '[[:space:]]package="' || sed -i "0,/<manifest\b/s//<manifest package=\"$pkg\"/" "$manifest"
has 'android:versionCode=' \
  || sed -i "0,/<manifest\b/s//<manifest android:versionCode=\"$ANDROID_VERSION_CODE\" android:versionName=\"$ANDROID_VERSION_NAME\"/" "$manifest"
has '<uses-sdk' || sed -i "0,/<application\b/s//<uses-sdk android:minSdkVersion=\"$ANDROID_MIN_SDK\" \
android:targetSdkVersion=\"$ANDROID_TARGET_SDK\" \/>\n    <application/" "$manifest"

# 4. resources: the app's res first (it wins over the libraries'), then each AAR's res
res=(-S "$base/src/main/res") assets=() libs=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  [ -d "$aar/assets" ] && assets+=(-A "$aar/assets")
  # a library whose R.txt is not empty refers to R.<type>.<name> of its own package: generate that R class
  [ -s "$aar/R.txt" ] && libs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${libs[@]}" | sort -u | { grep -vx -e "$pkg" -e '' || true; } | paste -sd:)
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$manifest" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

# 5. Robolectric (4.18.1 reads exactly these three keys; assets come from the resource apk)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
