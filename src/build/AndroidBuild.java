// Build step run by exec-maven-plugin (see pom.xml): puts the classes of the AARs on the class path
// and makes R with Debian's aapt from the app's resources and the AARs' resources.
//   java src/build/AndroidBuild.java main   -> target/classes, target/generated-sources/aapt, target/app-resources.ap_
//   java src/build/AndroidBuild.java test   -> target/test-classes (+ Robolectric's test_config.properties)
//   java src/build/AndroidBuild.java sources EXCLUDED... -> target/main-java: links to the files of
//        src/main/java less those that pom.xml's exclusion list names (a path, or a folder ending in /)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Every relative path below, such as src/main/res, resolves against the working directory, so this
 * program must be run from the project folder.
 */
public class AndroidBuild {
    static final Path TARGET = Paths.get("target").toAbsolutePath();
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    // Debian's framework is API 29: resource folders for API 30 and later name attributes it lacks
    // (layouts aside: Glance's widget layouts for API 31 and later need none, and its code names them).
    static final Pattern NEWER_API = Pattern.compile("^res/(?!layout-)[^/]*-v(3\\d|[4-9]\\d)(-[^/]*)?/");

    /**
     * Any first argument other than sources or test, or no argument at all, runs main mode: AARs
     * come from target/aar/main, classes go into target/classes, and then aapt runs.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("sources")) { sources(Arrays.copyOfRange(args, 1, args.length)); return; }
        boolean test = args.length > 0 && args[0].equals("test");
        Path aars = TARGET.resolve(test ? "aar/test" : "aar/main");
        Path out = TARGET.resolve(test ? "test-classes" : "classes");
        Files.createDirectories(out);
        List<Path> files = new ArrayList<>();
        // A missing AAR folder just means there are no libraries. Sorting by file name fixes the
        // order: a later jar overwrites an earlier jar's class of the same name, and when two AARs
        // share a package, the first AAR's R is the one kept.
        if (Files.isDirectory(aars)) try (Stream<Path> s = Files.list(aars)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add); }
        List<String[]> libraries = new ArrayList<>(); // {package, R.txt}
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = TARGET.resolve("aar-res/" + name);
            String pkg = null, rtxt = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and any jars under libs/ are unpacked into the class folder in
                    // both modes.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unjar(in, out); }
                    } else if (!test && n.startsWith("res/") && !NEWER_API.matcher(n).find()) {
                        Path dst = res.resolve(n);
                        Files.createDirectories(dst.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML under res/values goes through fixValues; every other resource
                        // is copied byte for byte.
                        if (n.startsWith("res/values") && n.endsWith(".xml")) data = fixValues(new String(data, "UTF-8")).getBytes("UTF-8");
                        Files.write(dst, data);
                    } else if (n.equals("AndroidManifest.xml")) {
                        // Reads the manifest as text and takes its first package attribute; if
                        // there is none, pkg stays null.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                        if (m.find()) pkg = m.group(1);
                    } else if (n.equals("R.txt")) {
                        rtxt = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    }
                }
            }
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res"));
            // An AAR gets its own R class only if it has both a manifest package and a non-blank
            // R.txt.
            if (pkg != null && rtxt != null && !rtxt.isBlank()) libraries.add(new String[]{pkg, rtxt});
        }
        // Test mode stops after the classes: no resources are extracted and aapt does not run. The
        // config therefore points at a target/app-resources.ap_ that an earlier main run must
        // already have produced.
        if (test) {
            Path cfg = out.resolve("com/android/tools/test_config.properties");
            Files.createDirectories(cfg.getParent());
            Path root = TARGET.getParent();
            Files.writeString(cfg, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                    + "android_resource_apk=" + TARGET.resolve("app-resources.ap_") + "\n"
                    + "android_custom_package=ai.elin.app.android\n");
            return;
        }
        Path gen = TARGET.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -m with -J writes the app's R.java under gen, one folder per package. -F writes the
        // compiled resource package, and --output-text-symbols writes target/R.txt, which the loop
        // below reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", TARGET.resolve("app-resources.ap_").toString(), "--output-text-symbols", TARGET.toString()));
        if (Files.isDirectory(Paths.get("src/main/res"))) { cmd.add("-S"); cmd.add("src/main/res"); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // The app's res folder comes before the AAR folders. aapt gives earlier -S folders
        // priority, and --auto-add-overlay lets later folders add resources the first one lacks.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> ids = new HashMap<>();
        // Each R.txt line reads type class name value, for example "int string copy 0x7f0f0001",
        // which is stored under the key "string copy". The split limit of 4 keeps an int[] value
        // such as "{ 0x1, 0x2 }" whole in f[3].
        for (String line : Files.readAllLines(TARGET.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        // Seeded with the app's own package so that no library overwrites the R.java aapt has just
        // written. A false result from add also skips a later AAR whose package was already
        // handled.
        Set<String> done = new HashSet<>(Set.of("ai.elin.app.android"));
        for (String[] lib : libraries) {
            if (!done.add(lib[0])) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : lib[1].split("\n")) {
                String[] f = line.trim().split(" ", 4);
                if (f.length < 4) continue;
                // Ids come from the app's R.txt, not the library's. A library symbol that aapt did
                // not produce, for instance one from a folder NEWER_API dropped, is left out of
                // the class.
                String value = ids.get(f[1] + " " + f[2]);
                if (value == null) continue;
                // The line "int string copy 0x7f0f0001" becomes "public static int copy =
                // 0x7f0f0001;" inside the nested class string.
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + lib[0] + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> src.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            Path file = gen.resolve(lib[0].replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, src.append("}\n").toString());
        }
    }

    static void sources(String[] excluded) throws IOException {
        Path src = Paths.get("src/main/java").toAbsolutePath(), out = TARGET.resolve("main-java");
        List<String> patterns = new ArrayList<>();
        // One argument may hold several whitespace-separated patterns, so a whole list passed as a
        // single argument still splits; empty pieces are dropped.
        for (String arg : excluded) for (String p : arg.trim().split("\\s+")) if (!p.isEmpty()) patterns.add(p);
        // Reverse order visits children before their folder, so each folder is already empty when
        // it is deleted. Deleting a link removes only the link, not the source file.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        int in = 0, out2 = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString();
                // The pattern "a/b/" excludes a/b/C.kt and everything else below a/b, while
                // "a/C.kt" must equal the relative path exactly.
                if (patterns.stream().anyMatch(p -> p.endsWith("/") ? rel.startsWith(p) : rel.equals(p))) { out2++; continue; }
                Path link = out.resolve(rel);
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, f);
                in++;
            }
        }
        System.out.println("[sources] " + in + " files in the build, " + out2 + " excluded");
    }

    // aapt 10 reads neither the <id name="x"/> short form nor API 31's android:lStar attribute.
    static String fixValues(String xml) {
        // <id name="x"/> becomes <item name="x" type="id"/>. Only the self-closing form is
        // matched, and an empty android:lStar declaration is deleted.
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
    }

    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path dst = out.resolve(e.getName()).normalize();
            // An entry whose normalized path leaves the output folder, such as ../x, is skipped.
            if (!dst.startsWith(out)) continue;
            Files.createDirectories(dst.getParent());
            // Copies only the current entry's bytes; REPLACE_EXISTING lets a later jar overwrite a
            // class already written.
            Files.copy(zin, dst, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
