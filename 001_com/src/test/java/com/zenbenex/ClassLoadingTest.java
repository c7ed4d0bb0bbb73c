/*
 * Walks the directory the built classes come from, turns each class file into a class name, and
 * loads and initializes each one. All failures are gathered so one run reports them together.
 */
package com.zenbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ClassLoadingTest {

    @Test
    void everyBuiltClassInitializes() throws Exception {
        // The root is the code-source location of Flags, and Files.walk treats it as a directory.
        Path root = Paths.get(Flags.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> failures = new ArrayList<>();
        for (String name : classNames(root)) {
            try {
                // Passing true runs static initializers. Catching Throwable also records errors
                // such as ExceptionInInitializerError and NoClassDefFoundError.
                Class.forName(name, true, getClass().getClassLoader());
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(List.of(), failures);
    }

    static List<String> classNames(Path root) throws IOException {
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                String relative = root.relativize(p).toString();
                // Drops the six characters of ".class" and turns '/' into '.', so
                // "com/zenbenex/Flags.class" gives "com.zenbenex.Flags"; nested classes keep their
                // "$".
                names.add(relative.substring(0, relative.length() - 6).replace('/', '.'));
            });
        }
        return names;
    }
}
