#!/usr/bin/env python3
"""Build step (Maven generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars,
puts their classes on the class path (target/classes), links src/main/res with Debian's aapt against
framework-res.apk and writes R.java for the app and for each library package, plus Robolectric's
test_config.properties.

usage: resources.py <framework-res.apk> [<out dir, default target>]
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = sys.argv[1]
OUT = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(ROOT, "target")
AARS = os.path.join(ROOT, "target", "aars")
UNPACKED = os.path.join(ROOT, "target", "aar")
CLASSES = os.path.join(ROOT, "target", "classes")
GEN = os.path.join(OUT, "generated-sources", "r")
APP_PACKAGE = "com.example.myzce"
PROJECT_PACKAGES = ["com.zenbenia.ui", "com.zenbenia.data"]

# AARs compiled against the old support library: their references are mapped to androidx.
SUPPORT_MAP = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
    ("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]
SUPPORT_AARS = ("arouter-api", "leakcanary", "refresh-")


def remap_class(data):
    """Rewrites the UTF8 entries of a class file's constant pool."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_MAP:
                text = text.replace(old.encode(), new.encode())
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            i += 1 if tag not in (5, 6) else 2
            continue
        i += 1
    out.append(data[pos:])
    return b"".join(out)


def extract_jar(jar, remap):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if not name.endswith(".class") or name.startswith("META-INF/"):
                continue
            data = z.read(name)
            if remap:
                data = remap_class(data)
            target = os.path.join(CLASSES, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(data)


def fix_res(res_dir):
    """aapt1 rejects some syntax of newer AAR resources: rewrite the unpacked copies."""
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<macro[^>]*>.*?</macro>', '', new, flags=re.S)
        new = re.sub(r'<dimen name="[^"]+">[^<]*%</dimen>', '', new)
        new = re.sub(r'<attr format="[^"]+" name="android:', '<attr name="android:', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]+"', r'\1', new)
        new = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe_attrs, new, flags=re.S)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
    for path in glob.glob(os.path.join(res_dir, "layout*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'"@id/', '"@+id/', text)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def dedupe_attrs(match):
    seen = set()

    def once(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)
    return re.sub(r'<attr name="[^"]+"(?:\s*/>|[^/]*?>.*?</attr>)', once, match.group(0), flags=re.S)


def unpack():
    stamp = os.path.join(UNPACKED, ".done")
    aars = sorted(glob.glob(os.path.join(AARS, "*.aar")))
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(aars):
        return
    shutil.rmtree(UNPACKED, ignore_errors=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(UNPACKED, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        remap = name.startswith(SUPPORT_AARS)
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                extract_jar(jar, remap)
        if os.path.isdir(os.path.join(dest, "res")):
            fix_res(os.path.join(dest, "res"))
    with open(stamp, "w") as f:
        f.write("\n".join(aars))


def aar_packages():
    packages = []
    for manifest in sorted(glob.glob(os.path.join(UNPACKED, "*", "AndroidManifest.xml"))):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    return packages


def link():
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for res in sorted(glob.glob(os.path.join(UNPACKED, "*", "res"))):
        if os.listdir(res):
            cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-J", GEN, "-F", os.path.join(OUT, "resources.ap_")]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    subprocess.run(cmd, check=True)
    app_r = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read().replace("public static final class", "public static class")
    with open(app_r, "w", encoding="utf-8") as f:
        f.write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    # Every other package's R hands on to the app's, as the Android build merges them into one table.
    for package in PROJECT_PACKAGES + aar_packages():
        if package == APP_PACKAGE:
            continue
        path = os.path.join(GEN, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = "".join("    public static class %s extends %s.R.%s {}\n" % (k, APP_PACKAGE, k) for k in kinds)
        with open(path, "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))
    config = os.path.join(OUT, "generated-test-resources", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(OUT, "resources.ap_"))


if __name__ == "__main__":
    unpack()
    link()
