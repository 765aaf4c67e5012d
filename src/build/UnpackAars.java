/*
 * Command-line tool that unpacks every .aar file in one directory and merges the class files they
 * carry into a single classes directory. main walks the AARs and copies each archive entry under a
 * folder named after its AAR. When a copied entry is the root classes.jar or a jar under libs/,
 * main hands that copy to extractJar. Both methods resolve entry names against their destination
 * and stop the whole run with an IOException if a normalized path would land outside it. All AARs
 * share one classes directory, so a later jar overwrites a same-named class from an earlier one.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Maven can resolve AARs but neither puts them on a class path nor unpacks them
 * (maven-dependency-plugin: "No such archiver: 'aar'"). Run by maven-antrun-plugin
 * (Ant's java task, sourcefile=..., Java 11+ single-file launch):
 *
 *   UnpackAars <dir with *.aar> <unpack dir> <classes dir>
 *
 * Each X.aar is unpacked into <unpack dir>/X/ (res/, AndroidManifest.xml, R.txt, ...),
 * and the classes of its classes.jar and libs/*.jar are extracted into <classes dir>.
 */
public class UnpackAars {
    /**
     * Reads the three paths from args[0], args[1] and args[2]; the unpack and classes directories
     * are created on demand by createDirectories, so they need not exist beforehand.
     */
    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]);
        Path outDir = Paths.get(args[1]);
        Path classesDir = Paths.get(args[2]);
        // A missing AAR directory ends the run quietly, with no summary line printed.
        if (!Files.isDirectory(aarDir)) {
            return;
        }
        int n = 0;
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(aarDir, "*.aar")) {
            for (Path aar : aars) {
                // Only a trailing ".aar" is removed, so "ui-1.0.aar" unpacks to the folder
                // "ui-1.0".
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                Path dest = outDir.resolve(name);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                        // normalize folds ".." segments, so an entry such as "../x" resolves
                        // outside dest and is rejected below.
                        Path target = dest.resolve(e.getName()).normalize();
                        if (!target.startsWith(dest)) {
                            throw new IOException("bad entry " + e.getName() + " in " + aar);
                        }
                        if (e.isDirectory()) {
                            Files.createDirectories(target);
                            continue;
                        }
                        // Needed because an archive may list a file without a separate directory
                        // entry for its parent.
                        Files.createDirectories(target.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                        String en = e.getName();
                        // Runs after the copy above, because extractJar reads the jar from its
                        // unpacked location.
                        if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                            extractJar(target, classesDir);
                        }
                    }
                }
                n++;
            }
        }
        System.out.println("UnpackAars: " + n + " AAR(s) from " + aarDir + " -> " + outDir + ", classes -> " + classesDir);
    }

    private static void extractJar(Path jar, Path classesDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String en = e.getName();
                if (e.isDirectory() || en.startsWith("META-INF/")) {
                    continue;
                }
                Path target = classesDir.resolve(en).normalize();
                if (!target.startsWith(classesDir)) {
                    throw new IOException("bad entry " + en + " in " + jar);
                }
                Files.createDirectories(target.getParent());
                // Reads only the bytes of the current entry; getNextEntry then moves on to the
                // next one.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
