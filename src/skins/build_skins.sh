#!/bin/bash
# 生成换肤资源包：night（夜间配色）放到 assets/skins/night.apk，care（关怀模式尺寸）放到 assets/care/care.apk。
# usage: build_skins.sh <framework-res.apk>
set -e
cd "$(dirname "$0")"
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
ASSETS=../main/assets
mkdir -p "$ASSETS/skins" "$ASSETS/care"
aapt package -f -M night/AndroidManifest.xml -S night/res -I "$FRAMEWORK" -F "$ASSETS/skins/night.apk"
aapt package -f -M care/AndroidManifest.xml -S care/res -I "$FRAMEWORK" -F "$ASSETS/care/care.apk"
