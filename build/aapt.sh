#!/usr/bin/env bash
# Generates R from src/main/res with Debian's aapt, packages the resources for Robolectric and
# writes the test_config.properties that points Robolectric at them.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
mkdir -p target/generated-sources/r target/res target/generated-test-resources/com/android/tools
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/res/resources.ap_
cat > target/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/target/res/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.easypaybo.users
PROPS
