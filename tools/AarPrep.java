/*
 * Unpacks AAR dependencies, adjusts their resources for an older aapt, and produces R classes and
 * a resource apk with a single aapt run. main does everything in a fixed order: it parses the
 * key=value arguments into the shared opt map, unpacks the archives into a freshly wiped work
 * directory, gathers macros, patches resource XML, runs aapt, then optionally writes library R
 * classes. Macros are gathered from all libraries before any file is patched, so a reference in
 * one AAR can resolve to a macro declared in another. writeLibraryRClasses runs only after aapt
 * succeeds, because it reads the R.txt that aapt writes next to the apk.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with the JDK's
 * single-file source launcher: {@code java tools/AarPrep.java key=value ...}.
 *
 * <ol>
 *   <li>unzips every AAR that maven-dependency-plugin copied into {@code aars} (and {@code testAars});
 *   <li>extracts each AAR's classes.jar and libs/*.jar into {@code classes} (resp. {@code testClasses}),
 *       which Maven always has on the compile and test class paths;
 *   <li>rewrites the AARs' res/ folders so that aapt v1 (API 29) accepts them;
 *   <li>runs aapt: R.java for the app package and for every library package, plus the resource apk
 *       that Robolectric loads (binary resources mode).
 * </ol>
 */
public final class AarPrep {
    /**
     * Filled by main from the arguments before any other use; path() and the option lookups all
     * read it.
     */
    private static final Map<String, String> opt = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // A repeated key keeps its last value, and "a=b=c" gives key "a" and value "b=c". An
            // argument without '=' gives i = -1, so substring throws.
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        Path work = path("work");
        // Wiping the work directory keeps unpacked folders from earlier runs out of the -S list
        // and the R.txt scan.
        deleteTree(work);
        Files.createDirectories(work);

        List<Path> libs = new ArrayList<>();
        // Only the main AARs are collected in libs; test AARs add classes but their resources are
        // never patched or passed to aapt.
        for (Path aar : list(path("aars"), ".aar")) {
            libs.add(unpack(aar, work, path("classes")));
        }
        if (opt.containsKey("testAars")) {
            for (Path aar : list(path("testAars"), ".aar")) {
                unpack(aar, work.resolve("test"), path("testClasses"));
            }
        }

        // Resource fix-ups for aapt v1 (see build-recipe.md, "aapt v1 and recent AARs").
        int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));
        boolean fix = !"none".equals(opt.get("fixes")); // fixes=none: see what aapt says about raw AARs
        Map<String, String> macros = new LinkedHashMap<>();
        // Collection runs even with fixes=none, so the summary counts declarations either way; a
        // later declaration of the same name overwrites an earlier one.
        for (Path lib : libs) {
            for (Path xml : xmlFiles(lib.resolve("res"), "values")) {
                Matcher m = MACRO.matcher(read(xml));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        int patched = 0;
        for (Path lib : fix ? libs : List.<Path>of()) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            for (Path dir : list(res, "")) {
                Matcher v = API_QUALIFIER.matcher(dir.getFileName().toString());
                // The qualifier must end the folder name: values-night-v31 gives 31 > 29 and is
                // deleted, while values-v29 is kept.
                if (v.find() && Integer.parseInt(v.group(1)) > maxApi) deleteTree(dir); // -v31 etc.
            }
            for (Path xml : xmlFiles(res, "")) {
                String s = read(xml);
                String o = s;
                String folder = xml.getParent().getFileName().toString();
                if (folder.startsWith("values")) {
                    // Declarations were already copied into macros, so removing them here, with
                    // their indentation and line ending, loses no values.
                    s = MACRO_DECL.matcher(s).replaceAll("");
                    // For example, <id name="x"/> becomes <item type="id" name="x"/>, and an
                    // android: attr that lists format before name loses the format.
                    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("<attr name=\"android:$1\"");
                    // The pattern requires a percent sign, so "50%" or "10%p" becomes a fraction
                    // item while a plain "4dp" dimen is left alone.
                    s = PERCENT_DIMEN.matcher(s).replaceAll(
                            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    s = s.replace("<attr name=\"android:lStar\"/>",
                            "<attr name=\"android_lStar\" format=\"float\"/>");
                }
                if (folder.startsWith("layout")) {
                    // Only attribute values that begin exactly with @id/ are changed.
                    s = s.replace("=\"@id/", "=\"@+id/"); // aapt v1 rejects forward @id references
                }
                if (s.contains("@macro/")) {
                    // Each @macro/name is replaced by its collected value; quoteReplacement keeps
                    // any $ or \ in the value literal, and an unknown name stops the build.
                    Matcher m = MACRO_REF.matcher(s);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String val = macros.get(m.group(1));
                        if (val == null) throw new IllegalStateException("unknown macro " + m.group(1) + " in " + xml);
                        m.appendReplacement(sb, Matcher.quoteReplacement(val));
                    }
                    m.appendTail(sb);
                    s = sb.toString();
                }
                // Files are rewritten only when something changed, so patched counts files that
                // were actually altered.
                if (!s.equals(o)) {
                    Files.writeString(xml, s, StandardCharsets.UTF_8);
                    patched++;
                }
            }
        }

        // Library packages that need an R class: those whose AAR carries a non-empty R.txt.
        TreeSet<String> packages = new TreeSet<>();
        // The app's res folder is passed first, and the library folders follow in the sorted order
        // of libs.
        List<String> aapt = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay",
                "-M", opt.get("manifest"), "-I", opt.get("framework"), "-S", opt.get("res")));
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) {
                aapt.add("-S");
                aapt.add(lib.resolve("res").toString());
            }
            Path rtxt = lib.resolve("R.txt");
            // A library gets an R package only if its R.txt exists and is non-empty and its
            // manifest has a package attribute; the TreeSet sorts the names and merges duplicates.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = PACKAGE.matcher(read(lib.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = path("gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = path("apk");
        // apk must have a parent directory, since aapt also writes the app's R.txt there through
        // --output-text-symbols.
        Files.createDirectories(apk.getParent());
        aapt.addAll(List.of("-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", apk.getParent().toString()));
        // With libR=aapt the library R classes come from --extra-packages; with any other value or
        // none, they are written from R.txt after aapt.
        boolean rFromAapt = "aapt".equals(opt.get("libR"));
        if (rFromAapt && !packages.isEmpty()) {
            aapt.add("--extra-packages"); // full copy of the app's R in every library package
            aapt.add(String.join(":", packages));
        }
        if (opt.containsKey("assets") && Files.isDirectory(path("assets"))) {
            aapt.add("-A");
            aapt.add(opt.get("assets"));
        }
        long t1 = System.currentTimeMillis();
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        int rc = p.waitFor();
        long t2 = System.currentTimeMillis();
        // The +1 counts the app's own R package.
        System.out.printf("[AarPrep] %d AARs unpacked, %d res files patched, %d macros inlined, %d R packages;"
                        + " unpack+patch %d ms, aapt %d ms, exit %d%n",
                libs.size(), patched, macros.size(), packages.size() + 1, t1 - t0, t2 - t1, rc);
        if (rc != 0) {
            System.err.println("[AarPrep] aapt failed: " + String.join(" ", aapt));
            // The process exits with aapt's code, so no library R classes are written after a
            // failure.
            System.exit(rc);
        }
        if (!rFromAapt) {
            int missing = writeLibraryRClasses(libs, apk.getParent().resolve("R.txt"), gen);
            System.out.printf("[AarPrep] library R classes written from R.txt, %d symbols absent from the app"
                    + " table (set to 0)%n", missing);
        }
    }

    /**
     * Writes one R class per library, with only the symbols listed in that AAR's R.txt and the ids
     * that aapt gave them in the app (as AGP does). Symbols that the app table lacks (resources that
     * only exist in deleted -v31+ folders, or in older versions of a dependency) get 0 instead of
     * failing at run time with NoSuchFieldError.
     */
    private static int writeLibraryRClasses(List<Path> libs, Path appRtxt, Path gen) throws IOException {
        // Each line reads "type class name value", for example "int attr foo 0x7f010001", which
        // becomes key "attr foo". The limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }"
        // whole.
        Map<String, String> app = new java.util.HashMap<>();
        for (String line : Files.readAllLines(appRtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) app.put(f[1] + " " + f[2], f[3]);
        }
        int missing = 0;
        // TreeMaps sort packages and inner class names, so the generated files are stable between
        // runs.
        Map<String, Map<String, List<String>>> byPackage = new java.util.TreeMap<>();
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher pm = PACKAGE.matcher(read(lib.resolve("AndroidManifest.xml")));
            if (!pm.find()) continue;
            // Libraries that declare the same package merge into one R class.
            Map<String, List<String>> types = byPackage.computeIfAbsent(pm.group(1), k -> new java.util.TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length != 4) continue;
                String value = app.get(f[1] + " " + f[2]);
                if (value == null) {
                    missing++;
                    // int[] styleables get an empty array and other types get 0; every absent line
                    // is counted, even when the same symbol repeats across libraries.
                    value = f[0].equals("int[]") ? "{ }" : "0";
                }
                String decl = "        public static " + f[0] + " " + f[2] + " = " + value + ";";
                List<String> fields = types.computeIfAbsent(f[1], k -> new ArrayList<>());
                // Duplicates are detected only by exact string match of the whole declaration.
                if (!fields.contains(decl)) fields.add(decl);
            }
        }
        for (Map.Entry<String, Map<String, List<String>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("/* Generated by tools/AarPrep.java from R.txt. */\n");
            sb.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> t : e.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) sb.append(d).append('\n');
                sb.append("    }\n");
            }
            sb.append("}\n");
            // A package a.b.c is written to gen/a/b/c/R.java.
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
        }
        return missing;
    }

    /**
     * A macro value cannot contain '<', so a value with markup is not collected.
     */
    private static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    private static final Pattern MACRO_DECL = Pattern.compile("[ \\t]*<macro name=\"[^\"]+\">[^<]*</macro>\\R?");
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    private static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    private static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr format=\"[^\"]*\" name=\"android:([^\"]+)\"");
    private static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*([0-9.]+%p?)\\s*</dimen>");
    private static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");
    /**
     * The leading whitespace keeps the match on a standalone package attribute.
     */
    private static final Pattern PACKAGE = Pattern.compile("\\spackage=\"([^\"]+)\"");

    /** Unzips one AAR into work/NAME and its jars' entries into classesDir. */
    private static Path unpack(Path aar, Path work, Path classesDir) throws IOException {
        // foo-1.0.aar unpacks into work/foo-1.0.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = work.resolve(name);
        // The stream is closed by unzip's try-with-resources.
        unzip(Files.newInputStream(aar), dir);
        List<Path> jars = new ArrayList<>();
        // All jars are extracted into one classesDir, classes.jar first and then the libs jars in
        // sorted order; same-named entries overwrite earlier ones.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        jars.addAll(list(dir.resolve("libs"), ".jar"));
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classesDir);
        }
        return dir;
    }

    private static void unzip(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directory entries are skipped because parent directories are created for each
                // file. The jar manifest, .SF/.RSA/.DSA files and any name containing ".." are
                // never written.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF")
                        || n.endsWith(".RSA") || n.endsWith(".DSA") || n.contains("..")) continue;
                Path out = dest.resolve(n);
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * An empty suffix lists every entry, and a missing directory gives an empty list; sorting
     * makes the order deterministic.
     */
    private static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Depth 2 reaches res/folder/file.xml only. With an empty prefix, XML lying directly in res is
     * also included, since its parent "res" matches.
     */
    private static List<Path> xmlFiles(Path res, String folderPrefix) throws IOException {
        if (!Files.isDirectory(res)) return List.of();
        try (Stream<Path> s = Files.walk(res, 2)) {
            return s.filter(p -> p.toString().endsWith(".xml")
                            && p.getParent().getFileName().toString().startsWith(folderPrefix))
                    .sorted().collect(Collectors.toList());
        }
    }

    private static String read(Path p) throws IOException {
        return Files.readString(p, StandardCharsets.UTF_8);
    }

    /**
     * Every required key goes through here, so a missing argument fails with its name.
     */
    private static Path path(String key) {
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
        return Paths.get(v);
    }

    private static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty when
            // deleted; an I/O failure surfaces as UncheckedIOException.
            s.sorted(Comparator.reverseOrder()).forEach(f -> {
                try {
                    Files.delete(f);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
