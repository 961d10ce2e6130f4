#!/usr/bin/env python3
"""Build step before javac (run by pom.xml in generate-sources).

1. Copies the sources that the build takes, as listed in build/sources/*.txt (and, for a trial
   build, the paths in the environment variable EXTRA_SOURCES, or the list that SOURCES_LIST names
   in their place; KOTLIN=0 leaves the .kt files out), to target/selected-src, so that
   javac sees no other file through its source path.
2. Puts the classes of the unpacked AARs (target/aars) on the class path: target/classes for the
   app's libraries, target/aar-test-classes for the test-only ones.
3. Runs aapt over src/main/res, res-<part>/ and the AARs' res/: writes R (and R2, ButterKnife's copy)
   for the app, a subclass of it for every other package that the taken sources use R from,
   and target/resources.ap_ for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
SEL = os.path.join(T, 'selected-src')
RSRC = os.path.join(T, 'generated-sources', 'r')
ROOTS = ['src/main/java', 'stubs']
TEST_ONLY_AARS = ('androidx.test',)
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'


def read_list():
    inc, exc = [], []
    d = os.path.join(ROOT, 'build', 'sources')
    lists = [os.path.join(d, fn) for fn in sorted(os.listdir(d)) if fn.endswith('.txt')]
    if os.environ.get('SOURCES_LIST'):
        lists = [os.environ['SOURCES_LIST']]
    lines = []
    for fn in lists:
        with open(fn) as f:
            lines += f.read().splitlines()
    lines += os.environ.get('EXTRA_SOURCES', '').split()
    for line in lines:
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        (exc if line.startswith('!') else inc).append(line.lstrip('!').rstrip('/'))
    return inc, exc


def select_sources():
    inc, exc = read_list()
    if os.path.isdir(SEL):
        shutil.rmtree(SEL)
    taken, seen = [], set()
    for entry in inc:
        path = os.path.join(ROOT, entry)
        files = []
        if os.path.isdir(path):
            for dp, _, fns in os.walk(path):
                files += [os.path.join(dp, fn) for fn in fns if fn.endswith(('.java', '.kt'))]
        elif os.path.isfile(path):
            files.append(path)
        else:
            print('prepare: build/sources names a missing path: ' + entry)
        if os.environ.get('KOTLIN') == '0':
            files = [f for f in files if not f.endswith('.kt')]
        for p in files:
            rel = os.path.relpath(p, ROOT)
            # a file named on its own line is taken even inside a folder that a '!' line leaves out
            if any(rel == e or (rel.startswith(e + '/') and rel != entry) for e in exc):
                continue
            root = next((r for r in ROOTS if rel.startswith(r + '/')), None)
            if root is None:
                sys.exit('not under a source root: ' + rel)
            dest = os.path.join(SEL, os.path.relpath(rel, root))
            if dest in seen:
                continue
            seen.add(dest)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(p, dest)
            taken.append(dest)
    return taken


def unpack_aar_classes():
    aars = os.path.join(T, 'aars')
    if not os.path.isdir(aars):
        return []
    res_dirs = []
    for fn in sorted(os.listdir(aars)):
        if not fn.endswith('.aar'):
            continue
        name = fn[:-4]
        base = os.path.join(T, 'aars-unpacked', name)
        if not os.path.isdir(base):
            with zipfile.ZipFile(os.path.join(aars, fn)) as z:
                z.extractall(base)
        test_only = name.startswith(TEST_ONLY_AARS)
        out = os.path.join(T, 'aar-test-classes' if test_only else 'classes')
        jars = [os.path.join(base, 'classes.jar')]
        libs = os.path.join(base, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for j in jars:
            if os.path.isfile(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith('.class') and not n.startswith('META-INF/'):
                            z.extract(n, out)
        res = os.path.join(base, 'res')
        if not test_only and os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    return res_dirs


PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP_R = re.compile(r'^\s*import\s+([\w.]+)\.(R2?)\s*;', re.M)
USE_R = re.compile(r'(?<![\w.])(R2?)\.(\w+)\.')


def r_packages(taken):
    """Packages whose R or R2 the taken sources use, and those whose R.java is committed."""
    need = {}
    committed = set()
    for p in taken:
        with open(p, encoding='utf-8', errors='replace') as f:
            s = f.read()
        m = PKG.search(s)
        pkg = m.group(1) if m else ''
        if os.path.basename(p) == 'R.java':
            committed.add(pkg)
            continue
        imported = {}
        for m in IMP_R.finditer(s):
            need.setdefault(m.group(1), set()).add(m.group(2))
            imported[m.group(2)] = m.group(1)
        for m in USE_R.finditer(s):
            if m.group(1) not in imported:
                need.setdefault(pkg, set()).add(m.group(1))
    return need, committed


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'bool': 'bool', 'integer': 'integer', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'drawable': 'drawable', 'fraction': 'fraction'}


def defined_resources(dirs):
    """(type, name as R spells it) -> name as the res folders define it."""
    out = {}
    for d in dirs:
        for sub in os.listdir(d):
            kind = sub.split('-')[0]
            for fn in os.listdir(os.path.join(d, sub)):
                path = os.path.join(d, sub, fn)
                if kind != 'values':
                    out[(kind, fn.split('.')[0])] = fn.split('.')[0]
                if not fn.endswith('.xml'):
                    continue
                with open(path, encoding='utf-8', errors='replace') as f:
                    text = f.read()
                out.update((('id', n), n) for n in re.findall(r'@\+id/(\w+)', text))
                if kind == 'values':
                    for tag, name, rest in re.findall(r'<([\w-]+)\s+name="([\w.]+)"([^>]*)>', text):
                        if tag == 'item':
                            t = re.search(r'type="(\w+)"', rest)
                            if t:
                                out[(t.group(1), name.replace('.', '_'))] = name
                        elif tag in VALUE_TAGS:
                            out[(VALUE_TAGS[tag], name.replace('.', '_'))] = name
    return out


def public_xml(taken, res_args):
    """Pins the ids of the committed R.java files (those that the build takes): every one whose
    resource is defined, so that their numeric values hold at run time."""
    pins = {}
    for p in taken:
        if os.path.basename(p) != 'R.java':
            continue
        kind = None
        for line in open(p, encoding='utf-8'):
            m = re.search(r'class (\w+)\s*\{', line)
            if m and m.group(1) != 'R':
                kind = m.group(1)
            m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
            if m and kind and kind != 'styleable':
                pins[(kind, m.group(1))] = int(m.group(2), 0)
    have = defined_resources(res_args)
    gen = os.path.join(T, 'generated-res', 'values')
    if os.path.isdir(os.path.dirname(gen)):
        shutil.rmtree(os.path.dirname(gen))
    os.makedirs(gen)
    with open(os.path.join(gen, 'public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name), v in sorted(pins.items()):
            if (kind, name) in have:
                f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (kind, have[(kind, name)], v))
        f.write('</resources>\n')
    # an id that only a library's layout makes is not yet known where aapt checks the pins
    with open(os.path.join(gen, 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name) in sorted(pins):
            if kind == 'id' and (kind, name) in have:
                f.write('    <item type="id" name="%s" />\n' % name)
        f.write('</resources>\n')
    return os.path.dirname(gen)


def run_aapt(res_dirs, taken):
    need, committed = r_packages(taken)
    if os.path.isdir(RSRC):
        shutil.rmtree(RSRC)
    os.makedirs(RSRC)
    main_pkg = 'com.sankuai.erp.cashier'
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
           '-I', FRAMEWORK_RES, '-J', RSRC, '-F', os.path.join(T, 'resources.ap_')]
    # res/ first (framework and shared), then each part's own res-<part>/; the first folder that
    # holds a name wins.
    main = os.path.join(ROOT, 'src/main')
    for d in ['res'] + sorted(d for d in os.listdir(main) if d.startswith('res-')):
        if os.path.isdir(os.path.join(main, d)):
            cmd += ['-S', os.path.join(main, d)]
    for r in res_dirs:
        cmd += ['-S', r]
    # the AARs' own code reads its package's R (android.support.v7.appcompat.R$styleable ...)
    libs = []
    for r in res_dirs:
        with open(os.path.join(os.path.dirname(r), 'AndroidManifest.xml')) as f:
            m = re.search(r'package="([\w.]+)"', f.read())
        if m and m.group(1) not in libs:
            libs.append(m.group(1))
    if libs:
        cmd += ['--extra-packages', ':'.join(libs)]
    src_res = [cmd[i + 1] for i, a in enumerate(cmd) if a == '-S']
    cmd += ['-S', public_xml(taken, src_res)]
    assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    # aapt writes the app's R; every other package that the code takes R or R2 (ButterKnife's
    # copy) from gets a class that inherits its nested classes, so ids stay constants.
    main_r = os.path.join(RSRC, main_pkg.replace('.', '/'), 'R.java')
    with open(main_r) as f:
        s = f.read()
    with open(main_r, 'w') as f:
        f.write(s.replace('public final class R {', 'public class R {', 1))
    for pkg, kinds in need.items():
        for kind in kinds:
            if not pkg or (pkg == main_pkg and kind == 'R') or (kind == 'R' and (pkg in committed or pkg in libs)):
                continue
            dest = os.path.join(RSRC, pkg.replace('.', '/'), kind + '.java')
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, 'w') as f:
                f.write('package %s;\n\npublic final class %s extends %s.R {\n}\n' % (pkg, kind, main_pkg))


def robolectric_config():
    d = os.path.join(T, 'aar-test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src/main/assets'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=com.sankuai.erp.cashier\n')


if __name__ == '__main__':
    taken = select_sources()
    res_dirs = unpack_aar_classes()
    run_aapt(res_dirs, taken)
    robolectric_config()
    print('prepare: %d sources taken, %d AAR res folders' % (len(taken), len(res_dirs)))
