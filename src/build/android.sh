#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Gradle, no Android SDK).
#   android.sh unpack <aar-files-dir> <extract-dir> <classes-dir>
#       unzips every *.aar under <aar-files-dir> (copied there by maven-dependency-plugin
#       copy-dependencies with useRepositoryLayout) into <extract-dir>/<same path>/ and
#       unzips its classes.jar and libs/*.jar into <classes-dir> (target/classes or target/test-classes)
#   android.sh aapt <basedir> <target-dir>
#       compiles src/main/res + the res/ of every AAR unpacked in <target-dir>/aar with Debian's aapt v1:
#       <target-dir>/generated-sources/r/**/R.java (app package and each library package with resources)
#       <target-dir>/resources.apk (binary manifest + resources.arsc, read by Robolectric)
set -euo pipefail

# aapt v1 can't read some things that AARs built for aapt2 contain: rewrite them in place
fix_res() {
  local res=$1
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # forward references to ids that the same file defines later: aapt v1 wants @+id
  find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

unpack() {
  local src=$1 dest=$2 classes=$3
  mkdir -p "$dest" "$classes"
  [ -d "$src" ] || return 0
  # drop what was unpacked from AARs that are no longer dependencies (version changed)
  find "$dest" -name .unpacked | while IFS= read -r stamp; do
    local d; d=$(dirname "$stamp")
    [ -f "$src/${d#"$dest"/}.aar" ] || { echo "removing stale $d"; rm -rf "$d"; }
  done
  find "$src" -name '*.aar' | sort | while IFS= read -r aar; do
    local rel=${aar#"$src"/}
    local out="$dest/${rel%.aar}"
    local sum; sum=$(sha1sum < "$aar")
    # skip when already unpacked from this very file
    if [ -f "$out/.unpacked" ] && [ "$(cat "$out/.unpacked")" = "$sum" ]; then continue; fi
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    fix_res "$out/res"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    rm -f "$classes/META-INF/MANIFEST.MF"
    echo "$sum" > "$out/.unpacked"
  done
}

run_aapt() {
  local basedir=$1 target=$2
  local aar_dir="$target/aar" gen="$target/generated-sources/r"
  local framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
  local aapt=${AAPT:-aapt}
  command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

  local args=(-S "$basedir/src/main/res") pkgs=() manifest dir pkg
  # the app's res comes first and wins over the libraries (aapt: first -S takes precedence)
  while IFS= read -r manifest; do
    dir=$(dirname "$manifest")
    [ -d "$dir/res" ] || continue
    [ -n "$(ls -A "$dir/res")" ] || continue
    args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done < <(find "$aar_dir" -name AndroidManifest.xml 2>/dev/null | sort)

  local extra
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  local assets=()
  [ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")

  rm -rf "$gen"; mkdir -p "$gen"
  set -x
  "$aapt" package -f -m --auto-add-overlay \
    -M "$basedir/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "${args[@]}" "${assets[@]}" \
    -J "$gen" \
    ${extra:+--extra-packages "$extra"} \
    -F "$target/resources.apk"
}

case "${1:-}" in
  unpack) shift; unpack "$@" ;;
  aapt) shift; run_aapt "$@" ;;
  *) echo "usage: $0 unpack SRC DEST CLASSES | aapt BASEDIR TARGET" >&2; exit 2 ;;
esac
