/*
 * Checks that every class in the build carrying the Route annotation can be built through the
 * component center's loader. The test finds the class-file directory that holds ComponentCenter
 * and walks every .class file under it. For each file, route reads the annotation's group and name
 * straight from the bytes with ASM. RouterLoader.create is then called with that name and group,
 * and the result's class must equal the class the file defines. Mismatches and exceptions are
 * collected so one assertion reports all of them, and a count floor stops an empty walk from
 * passing.
 */
package com.sankuai.erp.componentcenter.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Every {@code @Route} of the build is reached: the component center's loader finds the route's
 * Router_Factory by group and path and it makes the class that carries the route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteFactoriesTest {
    private static final String ROUTE = "Lcom/sankuai/erp/componentcenter/annotation/Route;";

    @Test
    public void everyRouteMakesItsComponent() throws Exception {
        URL own = ComponentCenter.class.getResource("ComponentCenter.class");
        // Six getParent calls climb from
        // .../com/sankuai/erp/componentcenter/api/ComponentCenter.class to the class-path root:
        // the file itself, then five package directories. Paths.get(toURI) needs a file: URL, so
        // this only works when classes sit in a directory.
        Path root = Paths.get(own.toURI()).getParent().getParent().getParent().getParent().getParent().getParent();
        List<String> unreached = new ArrayList<>();
        int routes = 0;
        try (Stream<Path> files = Files.walk(root)) {
            // The stream is cast to an Iterable so a plain for loop can run it, letting the
            // checked exceptions from route propagate.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                Map<String, String> route = route(file);
                if (route == null) {
                    continue;
                }
                routes++;
                // Example: root/com/a/B.class becomes com.a.B. A nested class keeps its $ in the
                // name, matching getClass().getName().
                String type = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Object made;
                try {
                    made = RouterLoader.create(route.get("name"), route.get("group"));
                } catch (Exception e) {
                    // The exception stands in for the result, so it fails the class check below
                    // and its message goes into the report.
                    made = e;
                }
                if (made == null || !made.getClass().getName().equals(type)) {
                    unreached.add(route.get("group") + "/" + route.get("name") + " -> " + type + ": " + made);
                }
            }
        }
        assertTrue("routes found: " + routes, routes > 50);
        // Comparing with the list's text makes a failure print every unreached route.
        assertEquals("[]", unreached.toString());
    }

    /** The group and name of the class file's @Route (kept in the class file, not at run time), or null. */
    private static Map<String, String> route(Path file) throws Exception {
        Map<String, String> values = new HashMap<>();
        // A one-element array lets the anonymous visitor set a flag the method can read
        // afterwards.
        boolean[] found = {false};
        try (InputStream in = Files.newInputStream(file)) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!ROUTE.equals(descriptor)) {
                        return null;
                    }
                    found[0] = true;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            // Only constant and String elements arrive here, keyed by element
                            // name. Elements left at their default are not in the class file, so
                            // get returns null for them.
                            values.put(name, String.valueOf(value));
                        }
                    };
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        }
        return found[0] ? values : null;
    }
}
