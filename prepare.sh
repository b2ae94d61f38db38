#!/usr/bin/env bash
# Run by Maven before compile. Unpacks the AARs that Maven copied to target/aar (their classes into
# target/classes), makes R and target/resources.ap_ with Debian's aapt, and the feed stand-in's key pair.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p generated-sources/r
aapt package -f -m -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
if [ ! -f feed.p12 ]; then
    keys=(-keystore feed.p12 -storepass changeit)
    keytool -genkeypair "${keys[@]}" -alias feed -keyalg RSA -dname CN=video-feed.example \
        -ext san=dns:video-feed.example -validity 3650
    keytool -exportcert "${keys[@]}" -alias feed -file feed.cer
    keytool -importcert "${keys[@]}" -alias trusted -file feed.cer -noprompt
fi
