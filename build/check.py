#!/usr/bin/env python3
"""Trial build for the developers: compiles the whole tree (every source, whether the build takes
it yet or not) in its own build folder, and prints javac's errors for the files under the paths
given, with their paths in the repository.

  python3 build/check.py NAME PATH [PATH ...]     e.g. python3 build/check.py vip src/main/java/com/sankuai/erp/module/vip
Output: build folder /tmp/b-NAME; the full log in /tmp/b-NAME.log. With CHECK_KOTLIN=1 the .kt files
are compiled too (Kotlin goes first and stops the build on its own errors).
"""
import os, re, shutil, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ROOTS = ['src/main/java', 'stubs']
ALL = ['src/main/java/com', 'src/main/java/mt', 'src/main/java/meituan', 'stubs']


def main():
    name, paths = sys.argv[1], [p.rstrip('/') for p in sys.argv[2:]]
    bdir = '/tmp/b-' + name
    # Kotlin is compiled first and stops the build on its errors, so the .kt files are left out
    # (and javac's errors shown) unless CHECK_KOTLIN=1.
    env = dict(os.environ, KOTLIN='1' if os.environ.get('CHECK_KOTLIN') == '1' else '0', EXTRA_SOURCES=' '.join(p for p in ALL if os.path.isdir(os.path.join(ROOT, p))))
    shutil.rmtree(bdir + '/aars', ignore_errors=True)  # only the AARs of the current pom
    log = bdir + '.log'
    with open(log, 'w') as f:
        rc = subprocess.run(['mvn', '-q', '-B', '-o', '-Dbuild.dir=' + bdir, 'compile'], cwd=ROOT, env=env,
                            stdout=f, stderr=subprocess.STDOUT).returncode
    sel = os.path.join(bdir, 'selected-src') + '/'
    pat = re.compile(r'^\[ERROR\] (/\S+\.(?:java|kt))(?::\[(\d+),(\d+)\]|: \((\d+), (\d+)\)) (.*)$')
    lines = open(log, encoding='utf-8', errors='replace').read().splitlines()
    shown, total = 0, 0
    for i, line in enumerate(lines):
        m = pat.match(line)
        if not m:
            continue
        total += 1
        path = m.group(1)
        rel = path[len(sel):] if path.startswith(sel) else path
        repo = next((os.path.join(r, rel) for r in ROOTS if os.path.isfile(os.path.join(ROOT, r, rel))), rel)
        if paths and not any(repo == p or repo.startswith(p + '/') for p in paths):
            continue
        shown += 1
        extra = []
        for nxt in lines[i + 1:i + 4]:
            if nxt.startswith('[ERROR] /') or nxt.startswith('[INFO]') or not nxt.strip():
                break
            extra.append(nxt.strip())
        print('%s:%s: %s %s' % (repo, m.group(2) or m.group(4), m.group(6), ' | '.join(extra)))
    print('--- %d errors shown of %d in the whole tree; mvn exit %d; log %s' % (shown, total, rc, log))


if __name__ == '__main__':
    main()
