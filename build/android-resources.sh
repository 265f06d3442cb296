#!/usr/bin/env bash
# Build step run by Maven (antrun): unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class output and builds the resources with Debian's aapt 1 into
# target/resources.ap_, generating the libraries' R classes. With --test it only unpacks the
# test-only AARs' classes into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

unpack() { # $1: aar, $2: class output
    local dir=$T/aar/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}

if [ "${1:-}" = --test ]; then
    mkdir -p $T/test-classes
    for aar in $T/aars/test/*.aar; do
        [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
    done
    exit 0
fi

FRAMEWORK=$1
mkdir -p $T/classes
rm -rf $T/aar-res $T/generated-sources/aapt && mkdir -p $T/aar-res $T/generated-sources/aapt
args=() packages=()
for aar in $T/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    unpack "$aar" $T/classes
    [ -d "$T/aar/$name/res" ] || continue
    # aapt 1 can't read some newer resource syntax: rewrite it in a copy.
    cp -r "$T/aar/$name/res" "$T/aar-res/$name"
    find "$T/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$T/aar-res/$name" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    args+=(-S "$T/aar-res/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar/$name/AndroidManifest.xml" | head -1)
    # androidx.cardview keeps the R class committed in src/main/java.
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${args[@]}" -J $T/generated-sources/aapt --extra-packages "$extra" \
    -F $T/resources.ap_
# The app's R is the committed src/main/java/com/lorbefen/sportsmanfriend/R.java.
rm $T/generated-sources/aapt/com/lorbefen/sportsmanfriend/R.java
