#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in target/aar, puts their classes
# in target/classes, links src/main/res with their res into target/app.ap_ (Robolectric reads it) and compiles R.
set -e
t=target
rm -rf $t/aar-x $t/gen
mkdir -p $t/aar-x $t/gen $t/classes
res=(-S src/main/res)
pkgs=()
for a in $t/aar/*.aar; do
    d=$t/aar-x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    if [ -d "$d/res" ]; then
        # aapt v1 does not know aapt2's <id name=.../>
        find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/gen -F $t/app.ap_ -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}"
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
