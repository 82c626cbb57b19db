#!/usr/bin/env bash
# Does at build time what Android's Gradle plugin would: unpacks the AARs onto the class path, links
# src/main/res with the AARs' resources through Debian's aapt2, and writes R, BuildConfig, DRouter's
# route table, the key library stand-in and Robolectric's test config.
# Usage: build/resources.sh <target dir>
set -euo pipefail
target=$(realpath -m "$1"); shift
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aapt
gen=$target/generated-sources/aapt
rm -rf "$work" "$gen"
mkdir -p "$work/res" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# Each AAR: classes onto the class path (test AARs onto the test class path), res compiled.
unpack() { # $1 = aar, $2 = classes dir
  local name dir jar
  name=$(basename "$1" .aar); dir=$work/aar/$name
  mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$work/res/$name.zip"
    libs+=(-R "$work/res/$name.zip")
  fi
}
libs=()
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

# The ids keep the values that src/main/java/com/brireno/club/R$id.java gives them.
sed -nE 's/.*public static final int ([A-Za-z0-9_]+) = (0x[0-9a-fA-F]+);.*/com.brireno.screen:id\/\1 = \2/p' \
  'src/main/java/com/brireno/club/R$id.java' > "$work/stable-ids.txt"

aapt2 compile --dir src/main/res -o "$work/app.zip"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
packages=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget
packages+=:androidx.coordinatorlayout:androidx.core:androidx.fragment:androidx.lifecycle.runtime
packages+=:androidx.lifecycle.viewmodel:androidx.loader:androidx.navigation:androidx.navigation.common
packages+=:androidx.navigation.fragment:androidx.recyclerview:androidx.savedstate:androidx.transition
packages+=:androidx.viewpager2:com.bumptech.glide:com.google.android.material:com.gyf.immersionbar
packages+=:androidx.camera.view:androidx.startup:androidx.work:com.airbnb.lottie:com.permissionx.guolindev
aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${libs[@]}" -R "$work/app.zip" --stable-ids "$work/stable-ids.txt" --java "$gen" \
  --extra-packages "$packages" "${assets[@]}" -o "$target/resources.ap_"

mkdir -p "$gen/com/brireno/screen"
cat > "$gen/com/brireno/screen/BuildConfig.java" <<JAVA
package com.brireno.screen;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.brireno.screen";
  public static final String WECHAT_APP_ID = "${WECHAT_APP_ID:-YOUR_WECHAT_APP_ID}";
}
JAVA

# The route table that DRouter's Gradle plugin would write: one activity route per @Router class.
loader=$gen/com/didi/drouter/loader/host
mkdir -p "$loader"
routes=$(grep -rl --include=*.kt '^@Router(' src/main/java | while read -r file; do
  sed -nE 's/^@Router\(scheme = "([^"]*)", *host = "([^"]*)", *path = "([^"]*)"\).*/\1 \2 \3/p' "$file" | while read -r scheme host path; do
    class=$(sed -nE 's/^package (.*)/\1/p' "$file").$(sed -nE 's/^class ([A-Za-z0-9_]+).*/\1/p' "$file")
    echo "    put(\"$scheme@@$host\$\$$path\", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter(\"$scheme\", \"$host\", \"$path\", \"$class\", null, new Class[0], new String[0], 0, 0, false), (Map) data);"
  done
done)
for kind in Router Interceptor Service; do
  body=""; [ $kind = Router ] && body=$routes
  printf 'package com.didi.drouter.loader.host;\n\nimport com.didi.drouter.store.MetaLoader;\nimport com.didi.drouter.store.RouterMeta;\nimport java.util.Map;\n\n@SuppressWarnings({"unchecked", "rawtypes"})\npublic class %sLoader extends MetaLoader {\n  @Override\n  public void load(Map data) {\n%s\n  }\n}\n' \
    "$kind" "$body" > "$loader/${kind}Loader.java"
done

# The key library stand-in, built for this machine from the build's key setting.
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$target/native"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -DAPI_KEY="\"${API_KEY:?}\"" \
  stubs/key/key.c -o "$target/native/libkey.so"

echo "android_resource_apk=$target/resources.ap_" \
  > "$target/test-classes/com/android/tools/test_config.properties"
