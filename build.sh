set -e
npm ci
java -jar /usr/share/java/ivy.jar -retrieve 'build/[artifact]-[revision].[ext]' -types jar aar bundle
M=src/main C=node_modules/@capacitor/android/capacitor/$M
for a in build/*.aar; do d=${a%.aar}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar; done
sed -i 's/<id /<item type="id" /' build/*/res/values/values.xml
aapt p -f -m --auto-add-overlay -M $M/AndroidManifest.xml $(printf ' -S %s' $M/res $C/res build/*/res) -A $M/assets -A $C/assets -I build/android-all-*.jar -J build -F build/app.ap_ --custom-package com.getcapacitor.android --extra-packages $(grep -hoP 'package="\K[^"]*' build/*/AndroidManifest.xml | paste -sd:)
export CLASSPATH=build:build/*:src/test/resources
javac -d build $(find src/*/java $C/java build -name '*.java')
java org.junit.runner.JUnitCore pt.pelratia.app.MainActivityTest
