#!/usr/bin/env python3
"""Android side of the Maven build, run by antrun in generate-sources.

usage: android-resources.py BASEDIR TARGETDIR PACKAGE [JETIFIER_CLASSPATH]

0. Runs Jetifier (tools/Jetify.java, on JETIFIER_CLASSPATH) over the non-AndroidX AARs that still name
   android.support.* classes, as an Android build with android.enableJetifier does; the jetified copies in
   TARGET/jetified/ are the ones unpacked below.
1. Unzips the AARs that maven-dependency-plugin copied to TARGET/aar-files/{main,test} to
   TARGET/aars/<name>/, and fills TARGET/classes (main) or TARGET/test-classes (test) anew with their
   classes.
2. Rewrites the aapt2-era constructs of AAR resources that Debian's aapt v1 rejects.
3. Links src/main/res and the AARs' res with aapt against Debian's framework-res.apk: com.<package>.R
   and TARGET/resources.ap_.
4. Writes each library's R class with the symbols of its R.txt and the values of the linked R.
5. Writes Robolectric's test_config.properties, so that it reads the linked resources.
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
JETIFY = os.path.join(os.path.dirname(os.path.abspath(__file__)), "Jetify.java")


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", name):
                continue
            target = os.path.join(dest, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(name) as src, open(target, "wb") as out:
                shutil.copyfileobj(src, out)


def unpack_aar(aar, dest_dir):
    """Unzips one AAR, its jars' classes into its folder's classes/; returns the folder. Skips the work
    when the folder holds this very AAR (the copies keep the repository's time stamps, so a version
    change can bring an older file) and this script is unchanged."""
    stamp = os.path.join(dest_dir, ".unpacked")
    key = "%s %d %d" % (aar, os.path.getsize(aar), os.path.getmtime(aar))
    if (os.path.exists(stamp) and open(stamp).read() == key
            and os.path.getmtime(stamp) >= os.path.getmtime(os.path.abspath(__file__))):
        return dest_dir
    shutil.rmtree(dest_dir, ignore_errors=True)
    os.makedirs(dest_dir)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest_dir)
    jars = [os.path.join(dest_dir, "classes.jar")]
    libs = os.path.join(dest_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            unzip_classes(jar, os.path.join(dest_dir, "classes"))
    sanitize_res(os.path.join(dest_dir, "res"))
    with open(stamp, "w") as out:
        out.write(key)
    return dest_dir


def sanitize_res(res):
    """aapt v1 rejects <id name=".."/> in values, a format on android: attrs that are declared again,
    @id/x used before @+id/x in the same file, and the framework attribute android:lStar, which its
    framework-res doesn't have."""
    if not os.path.isdir(res):
        return
    declared, created = set(), set()
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        for f in sorted(os.listdir(path)):
            if not f.endswith(".xml"):
                continue
            file = os.path.join(path, f)
            text = open(file, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', new)
                new = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', new)
                new = re.sub(r"(<attr\b[^>]*?)\s+format=\"[^\"]*\"([^>]*\bname=\"android:)", r"\1\2", new)
                new = re.sub(r"(<attr\b[^>]*\bname=\"android:[^\"]*\"[^>]*?)\s+format=\"[^\"]*\"", r"\1", new)
                # android:lStar (API 31) is not in Debian's framework-res: the app attribute lStar that the same
                # styleable declares stands for it (write_library_r maps the R.txt symbol *_android_lStar to it).
                if re.search(r"<attr\b[^>]*\bname=\"lStar\"", new):
                    new = re.sub(r"\s*<attr\s+name=\"android:lStar\"\s*/>", "", new)
                else:
                    new = new.replace('name="android:lStar"', 'name="lStar"')
                declared.update(re.findall(r"<item\s+type=\"id\"\s+name=\"([^\"]+)\"", new))
                declared.update(re.findall(r"<item\s+name=\"([^\"]+)\"\s+type=\"id\"", new))
            else:
                created.update(re.findall(r"@\+id/([A-Za-z0-9_.]+)", new))
            if new != text:
                open(file, "w", encoding="utf-8").write(new)
    ids = sorted(created - declared)
    if ids:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_declared_ids.xml"), "w", encoding="utf-8") as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for i in ids:
                out.write('  <item type="id" name="%s"/>\n' % i)
            out.write("</resources>\n")


def needs_jetifier(aar):
    """A library AAR (not AndroidX's own, which keeps some android.support.v4 AIDL classes on purpose) whose
    classes, res XML or manifest still name the pre-AndroidX support library."""
    if os.path.basename(aar).startswith("androidx."):
        return False
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            data = z.read(name)
            if name.endswith(".jar"):
                with zipfile.ZipFile(io.BytesIO(data)) as jar:
                    if any(b"android/support/" in jar.read(n) for n in jar.namelist() if n.endswith(".class")):
                        return True
            elif name.endswith(".xml") and b"android.support." in data:
                return True
    return False


def jetify(aars, target, classpath):
    """Returns {aar: the AAR to unpack}: for those that need it, the jetified copy in TARGET/jetified/."""
    out_dir = os.path.join(target, "jetified")
    result, pending = {}, []
    for aar in aars:
        result[aar] = aar
        if not needs_jetifier(aar):
            continue
        if not classpath:
            sys.exit("android-resources.py: %s names android.support classes; no Jetifier class path given" % aar)
        out = os.path.join(out_dir, os.path.basename(os.path.dirname(aar)), os.path.basename(aar))
        result[aar] = out
        # Done again when the input is another file (the copies keep the repository's time stamps) or Jetify changed.
        key = "%s %d %d %d" % (aar, os.path.getsize(aar), os.path.getmtime(aar), os.path.getmtime(JETIFY))
        if not os.path.exists(out) or not os.path.exists(out + ".key") or open(out + ".key").read() != key:
            pending.append((aar, out, key))
    if pending:
        for aar, out, key in pending:
            os.makedirs(os.path.dirname(out), exist_ok=True)
        subprocess.run(["java", "-cp", classpath, JETIFY] + [f for aar, out, key in pending for f in (aar, out)],
                       check=True)
        for aar, out, key in pending:
            with open(out + ".key", "w") as stamp:
                stamp.write(key)
    return result


def manifest_package(aar_dir):
    manifest = os.path.join(aar_dir, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def parse_r(r_java):
    """Reads the R.java that aapt wrote: {type: {name: java initializer}}."""
    values, current = {}, None
    text = open(r_java, encoding="utf-8").read()
    for m in re.finditer(r"public static final class (\w+) \{|public static final int(\[\])? (\w+)\s*=\s*([^;]+);", text):
        if m.group(1):
            current = values.setdefault(m.group(1), {})
        else:
            current[m.group(3)] = (m.group(2) or "", " ".join(m.group(4).split()))
    return values


def write_library_r(package, r_txts, values, out_dir):
    types = {}
    for r_txt in r_txts:
        for line in open(r_txt, encoding="utf-8"):
            parts = line.split()
            if len(parts) >= 3 and parts[1] == "styleable" and parts[2].endswith("_android_lStar"):
                # The styleable index of android:lStar is that of the app attribute lStar (see sanitize_res).
                alias = parts[2][:-len("_android_lStar")] + "_lStar"
                if parts[2] not in values.get("styleable", {}) and alias in values.get("styleable", {}):
                    values["styleable"][parts[2]] = values["styleable"][alias]
            if len(parts) >= 3 and parts[2] in values.get(parts[1], {}):
                names = types.setdefault(parts[1], [])
                if parts[2] not in names:
                    names.append(parts[2])
    folder = os.path.join(out_dir, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as out:
        out.write("/* Written by tools/android-resources.py. */\npackage %s;\n\npublic final class R {\n" % package)
        for t in sorted(types):
            out.write("  public static final class %s {\n" % t)
            for name in types[t]:
                array, init = values[t][name]
                out.write("    public static final int%s %s = %s;\n" % (array, name, init))
            out.write("  }\n")
        out.write("}\n")


def main():
    basedir, target, package = sys.argv[1:4]
    jetifier_classpath = sys.argv[4] if len(sys.argv) > 4 else ""
    aar_files = [os.path.join(target, "aar-files", scope, aar) for scope in ("main", "test")
                 if os.path.isdir(os.path.join(target, "aar-files", scope))
                 for aar in sorted(os.listdir(os.path.join(target, "aar-files", scope))) if aar.endswith(".aar")]
    jetified = jetify(aar_files, target, jetifier_classpath)
    main_res = os.path.join(basedir, "src", "main", "res")
    manifest = os.path.join(basedir, "src", "main", "AndroidManifest.xml")
    assets = os.path.join(basedir, "src", "main", "assets")
    r_dir = os.path.join(target, "generated-sources", "r")
    classes = os.path.join(target, "classes")
    aar_dirs = []
    for scope, classes_dir in (("main", classes), ("test", os.path.join(target, "test-classes"))):
        # The output folder starts from the libraries' classes alone, so that no class of an earlier
        # build (a file since put on the exclusion list) stands in for one that doesn't compile now;
        # tools/whole-tree.sh keeps the staged build's classes (KEEP_BUILT_CLASSES) for javac to read.
        if not os.environ.get("KEEP_BUILT_CLASSES"):
            shutil.rmtree(classes_dir, ignore_errors=True)
        os.makedirs(classes_dir, exist_ok=True)
        folder = os.path.join(target, "aar-files", scope)
        if not os.path.isdir(folder):
            continue
        for aar in sorted(os.listdir(folder)):
            if aar.endswith(".aar"):
                d = unpack_aar(jetified.get(os.path.join(folder, aar)), os.path.join(target, "aars", scope, aar[:-4]))
                if os.path.isdir(os.path.join(d, "classes")):
                    shutil.copytree(os.path.join(d, "classes"), classes_dir, dirs_exist_ok=True)
                if scope == "main":
                    aar_dirs.append(d)

    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK_RES, "-J", r_dir, "-F", os.path.join(target, "resources.ap_"),
           "--min-sdk-version", "21", "--target-sdk-version", "29"]
    if os.path.isdir(main_res):
        cmd += ["-S", main_res]
    for d in aar_dirs:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    values = parse_r(os.path.join(r_dir, *package.split("."), "R.java"))
    packages = {}
    for d in aar_dirs:
        pkg, r_txt = manifest_package(d), os.path.join(d, "R.txt")
        if pkg and pkg != package and os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.setdefault(pkg, []).append(r_txt)
    for pkg, r_txts in packages.items():
        write_library_r(pkg, r_txts, values, r_dir)

    config_dir = os.path.join(target, "generated-test-resources", "robolectric", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    merged_assets = assets if os.path.isdir(assets) else os.path.join(target, "merged-assets")
    os.makedirs(merged_assets, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w", encoding="utf-8") as out:
        out.write("android_merged_manifest=%s\n" % manifest)
        out.write("android_merged_assets=%s\n" % merged_assets)
        out.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        out.write("android_custom_package=%s\n" % package)


if __name__ == "__main__":
    main()
