#!/bin/bash
# Puts the AARs' classes on the class path and compiles the app's and the AARs' resources with aapt.
# Arguments: target folder, app folder (AndroidManifest.xml, res/, assets/), framework-res.apk.
set -e
target=$1 app=$2 framework=$3
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=() packages=()
for aar in "$target"/aar/*/*.aar; do
	dir=${aar%.aar}
	if [ ! -d "$dir" ]; then
		unzip -qo "$aar" -d "$dir"
		for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
			[ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
		done
		# aapt v1 reads <item type="id"/> only
		[ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
			-exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
	fi
	if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
		res+=(-S "$dir/res")
		packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
assets=()
[ -d "$app/assets" ] && assets=(-A "$app/assets")
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" -I "$framework" -S "$app/res" "${res[@]}" \
	"${assets[@]}" --custom-package "${packages[0]}" --extra-packages "$extra" \
	-J "$target/generated-sources/r" -F "$target/resources.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$app/AndroidManifest.xml
android_custom_package=name.mivitec.android.arduinodroid2
PROPS
