#!/usr/bin/env python3
"""Finds the largest set of sources that compiles as a whole and writes it to
build/sources/closure.txt (a file a line).

  python3 build/closure.py [PATH ...]    (default: every source root)
Each round compiles the set in /tmp/b-closure, drops the files that javac reports, and with them
every file that names a dropped class (by import, or by simple name in the same package), until a
round compiles clean.
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ROOTS = ['src/main/java', 'stubs']
DEFAULT = ['src/main/java/com', 'src/main/java/mt', 'src/main/java/meituan', 'stubs']
BDIR = '/tmp/b-closure'
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+?)(\.\*)?\s*;?\s*$', re.M)
WORD = re.compile(r'\b[A-Z]\w*\b')
ERR = re.compile(r'^\[ERROR\] (/\S+\.(?:java|kt))(?::\[\d+,\d+\]|: \(\d+, \d+\))')


def sources(paths):
    out = []
    for p in paths:
        full = os.path.join(ROOT, p)
        if os.path.isfile(full):
            out.append(p)
        for dp, _, fns in os.walk(full):
            out += [os.path.relpath(os.path.join(dp, f), ROOT) for f in fns if f.endswith(('.java', '.kt'))]
    return sorted(set(out))


def info(path):
    s = open(os.path.join(ROOT, path), encoding='utf-8', errors='replace').read()
    m = PKG.search(s)
    pkg = m.group(1) if m else ''
    cls = os.path.basename(path).rsplit('.', 1)[0]
    imports = {m.group(1) for m in IMP.finditer(s) if not m.group(2)}
    stars = {m.group(1) for m in IMP.finditer(s) if m.group(2)}
    return pkg, cls, imports, stars, set(WORD.findall(s))


def spread(files, dropped, meta):
    """Drops, until nothing changes, every file that names a dropped class."""
    gone = {meta[f][0] + '.' + meta[f][1]: f for f in dropped}
    keep = set(files) - set(dropped)
    changed = True
    while changed:
        changed = False
        by_pkg = {}
        for fq in gone:
            pkg, _, cls = fq.rpartition('.')
            by_pkg.setdefault(pkg, set()).add(cls)
        for f in sorted(keep):
            pkg, cls, imports, stars, words = meta[f]
            hit = any(i in gone or any(i.startswith(g + '.') for g in ()) for i in imports)
            if not hit:
                for p in [pkg] + list(stars):
                    if by_pkg.get(p, set()) & words:
                        hit = True
                        break
            if hit:
                keep.discard(f)
                gone[pkg + '.' + cls] = f
                changed = True
    return sorted(keep)


def compile_round(files):
    shutil.rmtree(BDIR + '/aars', ignore_errors=True)  # only the AARs of the current pom
    lst = BDIR + '.list'
    with open(lst, 'w') as f:
        f.write('\n'.join(files) + '\n')
    env = dict(os.environ, SOURCES_LIST=lst)
    env.pop('EXTRA_SOURCES', None)
    log = BDIR + '.log'
    with open(log, 'w') as f:
        rc = subprocess.run(['mvn', '-q', '-B', '-o', '-Dbuild.dir=' + BDIR, 'compile'], cwd=ROOT,
                            env=env, stdout=f, stderr=subprocess.STDOUT).returncode
    sel = BDIR + '/selected-src/'
    bad = set()
    by_rel = {}
    for p in files:
        for r in ROOTS:
            if p.startswith(r + '/'):
                by_rel[p[len(r) + 1:]] = p
    text = open(log, encoding='utf-8', errors='replace').read()
    for line in text.splitlines():
        m = ERR.match(line)
        if m and m.group(1).startswith(sel):
            rel = m.group(1)[len(sel):]
            if rel in by_rel:
                bad.add(by_rel[rel])
    return rc, bad, text


def left_out():
    """The '!' paths of build/sources/leave-out.txt, less the files that it takes back in."""
    out, back = [], set()
    with open(os.path.join(ROOT, 'build', 'sources', 'leave-out.txt')) as f:
        for line in f:
            line = line.split('#', 1)[0].strip()
            if line.startswith('!'):
                out.append(line[1:].rstrip('/'))
            elif line:
                back.add(line)
    return out, back


def main():
    paths = sys.argv[1:] or DEFAULT
    files = sources([p for p in paths if os.path.exists(os.path.join(ROOT, p))])
    out, back = left_out()
    files = [f for f in files if f in back or not any(f == o or f.startswith(o + '/') for o in out)]
    meta = {f: info(f) for f in files}
    for n in range(60):
        rc, bad, text = compile_round(files)
        print('round %d: %d files, %d with errors, mvn exit %d' % (n, len(files), len(bad), rc), flush=True)
        for b in sorted(bad):
            print('  error in ' + b, flush=True)
        if rc == 0:
            break
        if not bad:
            print(text[-3000:])
            sys.exit('the build fails with no error in a source file')
        files = spread(files, bad, meta)
    with open(os.path.join(ROOT, 'build', 'sources', 'closure.txt'), 'w') as f:
        f.write('# Written by build/closure.py: the sources that compile as a whole.\n')
        f.write('\n'.join(files) + '\n')
    print('closure: %d files' % len(files))


if __name__ == '__main__':
    main()
