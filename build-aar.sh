#!/usr/bin/env bash
# Unpacks the aar libraries Maven resolved (classes into the class folders, res for aapt) and runs
# aapt, which makes R for the app and for each library package that reads one.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes test-aar-classes aar generated-sources/r
res=()
for aar in $(tr ':' ' ' < aar-test.txt); do
    dir=aar/$(basename "$aar" .aar)
    out=classes
    grep -q "$aar" aar-main.txt || out=test-aar-classes
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
    fi
    [ "$out" = classes ] && [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages android.support.compat:android.support.constraint:android.support.coordinatorlayout:android.support.v7.appcompat:android.support.v7.recyclerview:cn.jzvd:com.bumptech.glide \
    -F resources.ap_
