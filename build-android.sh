#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/{main,test} onto the class path and runs
# Debian's aapt over the app's and the AARs' resources: R classes plus the resource package that
# Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=(-S src/main/res)
packages="galdevio.camera.com.adslib:galdevio.camera.com.commonlib:com.facebook:com.karumi.dexter"
unpack() { # $1 aar, $2 class output folder
    local dir="$T/aar-x/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'; done
    return 0
}
for aar in "$T"/aar/main/*.aar; do
    unpack "$aar" "$T/classes"
    dir="$T/aar-x/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        packages="$packages:$pkg"
    fi
done
for aar in "$T"/aar/test/*.aar; do
    [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --custom-package com.nostalgic.flyingouter \
    --extra-packages "$packages" -F "$T/resources.ap_"
