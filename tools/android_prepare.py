#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what Gradle's Android plugin would do.

usage: android_prepare.py BASEDIR BUILDDIR MODE     (MODE: listed | all)
- copies the sources to compile into BUILDDIR/src: the files named in build-list.txt
  (MODE listed) or every file of src/main/java but the numbered pieces (MODE all);
- unpacks the AARs that Maven copied to BUILDDIR/aars: classes into BUILDDIR/classes,
  res/ (rewritten for aapt1) and the manifest into BUILDDIR/aar/NAME;
- runs Debian's aapt: R for the app and every library package, and the resource APK;
- gives the app's R a navigation class: aapt1 has no navigation type, so the graphs are in
  res/xml, and R.navigation.NAME holds the id of R.xml.NAME;
- writes BuildConfig and Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, time, zipfile

base, build, mode = sys.argv[1], sys.argv[2], sys.argv[3]
PKG = "com.belvofen.webtv.client"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
java = os.path.join(base, "src/main/java")
src = os.path.join(build, "src")
PIECE = re.compile(r"\.[0-9]+\.(kt|java)$")


def copy_sources():
    shutil.rmtree(src, ignore_errors=True)
    if mode == "all":
        files = [os.path.relpath(os.path.join(d, f), java)
                 for d, _, fs in os.walk(java) for f in fs if not PIECE.search(f)]
    else:
        with open(os.path.join(base, "build-list.txt")) as f:
            files = [l.strip() for l in f if l.strip() and not l.startswith("#")]
    for rel in files:
        dst = os.path.join(src, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copyfile(os.path.join(java, rel), dst)


def rewrite_res(res):
    """aapt2-only syntax in the libraries' res, rewritten the way aapt1 reads it."""
    for d, _, fs in os.walk(res):
        values = os.path.basename(d).startswith("values")
        for f in fs:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(d, f)
            with open(p, encoding="utf-8") as fh:
                t = fh.read()
            if values:
                n = re.sub(r"<id\s+name=", '<item type="id" name=', t)
                n = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", n)
                n = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r"<attr \1", n)
                n = re.sub(r'(<attr\s+name="android:[^"]*")\s+format="[^"]*"', r"\1", n)
            else:
                n = t.replace('"@id/', '"@+id/')
            if n != t:
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(n)


def unpack_aars():
    aars, out, classes = os.path.join(build, "aars"), os.path.join(build, "aar"), os.path.join(build, "classes")
    stamp = os.path.join(out, ".stamp")
    names = sorted(f for f in os.listdir(aars) if f.endswith(".aar")) if os.path.isdir(aars) else []
    if os.path.exists(stamp) and open(stamp).read() == "\n".join(["3"] + names):
        return names
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    for name in names:
        dst = os.path.join(out, name[:-4])
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            for e in z.namelist():
                if e.startswith("res/") or e.startswith("assets/") or e == "AndroidManifest.xml":
                    z.extract(e, dst)
                elif e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar")):
                    z.extract(e, dst)
                    with zipfile.ZipFile(os.path.join(dst, e)) as j:
                        for c in j.namelist():
                            if not c.endswith("/") and (not c.startswith("META-INF/")
                                                        or c.endswith(".kotlin_module")):
                                j.extract(c, classes)
        if os.path.isdir(os.path.join(dst, "res")):
            rewrite_res(os.path.join(dst, "res"))
    with open(stamp, "w") as f:
        f.write("\n".join(["3"] + names))
    return names


def aapt(names):
    out = os.path.join(build, "aar")
    res, pkgs = [], []
    for name in names:
        d = os.path.join(out, name[:-4])
        if os.path.isdir(os.path.join(d, "res")):
            res += ["-S", os.path.join(d, "res")]
        if os.path.isdir(os.path.join(d, "assets")):
            res += ["-A", os.path.join(d, "assets")]
        m = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(m):
            p = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
            if p and p.group(1) not in pkgs and p.group(1) != PKG:
                pkgs.append(p.group(1))
    gen = os.path.join(build, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    own = [os.path.join(base, "src/main/res"), os.path.join(base, "stubs/res")]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml")]
    for r in own:
        if os.path.isdir(r):
            cmd += ["-S", r]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += res + ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(pkgs),
                  "-F", os.path.join(build, "resources.ap_")]
    subprocess.run(cmd, check=True)


def navigation_ids():
    """R.navigation: the ids of the graphs in res/xml (the files whose root is <navigation>)."""
    r = os.path.join(build, "generated-sources/r", *PKG.split("."), "R.java")
    with open(r, encoding="utf-8") as f:
        t = f.read()
    xml = re.search(r"public static final class xml \{(.*?)\}", t, re.S)
    fields = ""
    for name, value in re.findall(r"int (\w+)=(\w+);", xml.group(1) if xml else ""):
        p = os.path.join(base, "src/main/res/xml", name + ".xml")
        if os.path.exists(p) and re.search(r"^<navigation\b", open(p, encoding="utf-8").read(), re.M):
            fields += "        public static final int %s=%s;\n" % (name, value)
    i = t.rindex("}")
    with open(r, "w", encoding="utf-8") as f:
        f.write(t[:i] + "    public static final class navigation {\n" + fields + "    }\n" + t[i:])


def build_config():
    d = os.path.join(build, "generated-sources/r", *PKG.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "BuildConfig.java"), "w") as f:
        f.write("package %s;\n\npublic final class BuildConfig {\n"
                "  public static final boolean DEBUG = true;\n"
                "  public static final String APPLICATION_ID = \"%s\";\n"
                "  public static final String appId = \"%s\";\n"
                "  public static final java.util.Date buildTime = new java.util.Date(%dL);\n}\n" % (PKG, PKG, PKG, int(time.time() * 1000)))
    tc = os.path.join(build, "test-classes/com/android/tools")
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (os.path.join(build, "resources.ap_"),
                   os.path.join(base, "src/main/AndroidManifest.xml"), PKG))


copy_sources()
aapt(unpack_aars())
navigation_ids()
build_config()
