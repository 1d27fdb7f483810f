#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files (their classes go into target/classes, the
# test ones' into target/test-classes), then compiles the app's manifest and res/ together with the
# res/ of every AAR with Debian's aapt (v1): writes R.java for the app, for com.calldorado.android and
# for every library package into target/generated-sources/r, and the resource apk Robolectric loads.
# Usage: build/android-resources.sh <basedir> <target dir>
set -euo pipefail
base=$1; out=$2
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$out/aar" "$out/aar-res" "$out/generated-sources/r" "$out/lstar"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes"
unpack() { # <aar files dir> <classes dir>
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$out/aar/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
unpack "$out/aar-files" "$out/classes"
unpack "$out/aar-test-files" "$out/test-classes"
mkdir -p "$out/aar-res" "$out/generated-sources/r" "$out/lstar/res/values"

# Android 10's framework-res lacks android:attr/lStar (API 31) that androidx.core declares:
# a tiny include package named "android" holds it, with the id it has on SDK 35.
cat > "$out/lstar/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$out/lstar/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$out/lstar/AndroidManifest.xml" -S "$out/lstar/res" -I "$framework" -F "$out/lstar/lstar.apk"

# Library res copies, rewritten into forms aapt v1 reads.
args=(); packages=(com.calldorado.android)
for aar in "$out"/aar/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$aar/res" ] || continue
  [ -n "$(ls -A "$aar/res")" ] || continue
  cp -r "$aar/res" "$out/aar-res/$name"
  find "$out/aar-res/$name" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
    -e 's#"@id/#"@+id/#g'
  args+=(-S "$out/aar-res/$name")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.dramezo.stickynotepad | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -I "$out/lstar/lstar.apk" -I "$framework" \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" 2>&1 | { grep -v 'ResourceType W' || true; }
