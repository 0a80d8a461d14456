/*
 * Runs the Android resource build as steps that share one work folder and the static argument map:
 * unpack and jetify the AARs, rewrite library res in place, package the extra framework, compile
 * and link with aapt2, then compile the generated library R sources and compare ids with the given
 * R.java. Each step reads files the one before wrote, such as the rewritten res before compiling
 * and r-src and R.txt after linking, so the order in main is required. The input stamp is written
 * only after every step succeeds, so a failed run is redone in full next time. External tools go
 * through run, which throws on a non-zero exit code.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build helper, run by exec-maven-plugin at generate-sources (a JDK single-file program).
 * Maven has no Android plug-in here, so this does what the Android build would, with Debian's aapt and aapt2:
 *  1. unpacks the AARs, puts their classes.jar and libs/*.jar into the class output folders
 *     (the SmartRefreshLayout AARs, built against the old support library, are jetified on the way);
 *  2. rewrites the AARs' res so that Debian's aapt2 (Android 10) reads it;
 *  3. compiles every res folder with aapt2 and links them into one resource package for Robolectric, the app's
 *     resources pinned to the ids of the given R.java, against framework-res.apk plus fwext.apk (API 35 symbols,
 *     made with aapt1, which keeps the ids that fwext's public entries give);
 *  4. compiles the library R classes, and checks the given R.java against what aapt assigned.
 * Arguments are key=value pairs, see pom.xml.
 */
public class AarRes {
    /**
     * Filled once by main; every step looks its paths up here, and a key missing from the command
     * line gives null, which Paths.get rejects with an exception.
     */
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=', so a value may itself contain '='; an argument without '='
        // makes indexOf return -1 and substring throw, and a repeated key keeps its last value.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path work = Paths.get(a.get("work"));
        String stamp = stamp();
        Path stampFile = work.resolve("inputs.stamp");
        // The run is skipped only when the stamp matches exactly and the linked package still
        // exists, so deleting the package alone forces every step again.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(Paths.get(a.get("apk")))) {
            System.out.println("[aar] resources and library classes up to date");
            return;
        }
        Path aarDir = work.resolve("aar");
        Files.createDirectories(aarDir);
        Map<String, String> jet = readJetifierMap(Paths.get(a.get("jetifierMap")));
        // AARs are handled in sorted file-name order, which fixes the order of libRes, libPackages
        // and the link units below.
        List<Path> aars = list(Paths.get(a.get("aars")), ".aar");
        Set<String> mainNames = new HashSet<>();
        for (Path p : aars) {
            mainNames.add(p.getFileName().toString());
            unpack(p, aarDir, Paths.get(a.get("classes")), jet);
        }
        // A test AAR whose file name matches a main AAR is left out, so its classes are not copied
        // twice; test-only AARs go to their own folders and their res is never linked.
        for (Path p : list(Paths.get(a.get("testAars")), ".aar"))
            if (!mainNames.contains(p.getFileName().toString())) unpack(p, work.resolve("test-aar"), Paths.get(a.get("testClasses")), jet);

        List<Path> libRes = new ArrayList<>();
        List<String> libPackages = new ArrayList<>();
        for (Path p : aars) {
            Path d = aarDir.resolve(stem(p));
            if (Files.isDirectory(d.resolve("res"))) libRes.add(d.resolve("res"));
            Path rtxt = d.resolve("R.txt");
            // Only a library with a non-empty R.txt adds its manifest package, so aapt2 writes R
            // classes only for those packages; a package already listed is not added again.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
                if (m.find() && !libPackages.contains(m.group(1))) libPackages.add(m.group(1));
            }
        }
        // Must come before link, because aapt2 compile reads the library res as rewritten here, in
        // place in the unpacked folders.
        rewriteRes(libRes);
        Path fwext = buildFwext(work);
        link(work, libRes, fwext, libPackages);
        compileLibraryR(work);
        checkGivenR(work);
        // Written last, so any exception above keeps the old stamp and the next build repeats
        // every step.
        Files.writeString(stampFile, stamp);
    }

    /** Names, sizes and times of every input, so that an unchanged build skips this step. */
    static String stamp() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String key : List.of("self", "aars", "testAars", "manifest", "res", "assets", "fwext", "givenR", "jetifierMap")) {
            Path p = Paths.get(a.get(key));
            // A missing input adds nothing instead of failing, so an absent optional folder still
            // gives the same stamp each time.
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                // Sorting makes the text independent of walk order; any change in a file's size or
                // modification time changes the stamp.
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        // The argument values are appended too, so changing any argument, such as an output path,
        // also forces a rerun.
        return sb.append(String.join(" ", a.values())).toString();
    }

    static List<Path> list(Path dir, String ext) throws IOException {
        // A missing folder gives an empty list, so optional inputs such as libs/ need no check;
        // matching is on the path's ending only.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(ext)).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Drops the last extension, so lib-1.0.aar gives lib-1.0; a name without a dot makes
     * lastIndexOf return -1 and substring throw.
     */
    static String stem(Path p) { String n = p.getFileName().toString(); return n.substring(0, n.lastIndexOf('.')); }

    // ---- 1. unpack, extract classes, jetify ----

    static void unpack(Path aar, Path into, Path classes, Map<String, String> jet) throws IOException {
        Path d = into.resolve(stem(aar));
        boolean jetify = aar.getFileName().toString().startsWith(a.get("jetify"));
        // The old unpack folder is removed first so entries dropped from an updated AAR don't
        // linger; the class output folder is not cleared here.
        deleteTree(d);
        Files.createDirectories(d);
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path out = d.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
        // classes.jar comes first, then the libs/ jars in sorted order; a later jar's entry with
        // the same path overwrites the earlier one in the class output.
        jars.addAll(list(d.resolve("libs"), ".jar"));
        for (Path jar : jars) {
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    // && binds tighter than ||: skipped are directories and META-INF entries other
                    // than .kotlin_module files, which carry Kotlin module metadata into the class
                    // output.
                    if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                    Path out = classes.resolve(e.getName()).normalize();
                    Files.createDirectories(out.getParent());
                    byte[] b = z.readAllBytes();
                    // Only class files of AARs whose name starts with the jetify prefix are
                    // rewritten; other jar entries are copied as they are.
                    if (jetify && e.getName().endsWith(".class")) b = jetifyClass(b, jet);
                    Files.write(out, b);
                }
            }
        }
    }

    static Map<String, String> readJetifierMap(Path p) throws IOException {
        // Insertion order matters: jetifyClass applies the entries one after another, so the
        // output of an earlier entry can be rewritten by a later one.
        Map<String, String> m = new LinkedHashMap<>();
        for (String l : Files.readAllLines(p)) {
            l = l.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            String[] f = l.split("\\s+");
            // Each line holds a from and a to name in slash form; the dotted form is added too, so
            // both descriptor names and dotted names in string constants are mapped. A line with
            // only one field throws ArrayIndexOutOfBoundsException.
            m.put(f[0], f[1]);
            m.put(f[0].replace('/', '.'), f[1].replace('/', '.'));
        }
        return m;
    }

    /** Rewrites the class file's constant-pool Utf8 entries through the support-library to AndroidX map. */
    static byte[] jetifyClass(byte[] b, Map<String, String> jet) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        // Magic number, minor and major version are copied unchanged.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The count is one more than the number of pool slots, because slots are numbered from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String s = in.readUTF();
                    // Plain substring replacement for every map entry in order, so a key also
                    // matches inside longer names; writeUTF throws if the result grows past 65535
                    // bytes.
                    for (Map.Entry<String, String> e : jet.entrySet()) s = s.replace(e.getKey(), e.getValue());
                    out.writeUTF(s);
                }
                case 3, 4 -> out.writeInt(in.readInt());
                // Long and double constants take two pool slots, so the index skips one to keep
                // the count right.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // These entries hold only pool indexes, which stay valid because no entry is added
                // or removed.
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 9, 10, 11, 12, 17, 18 -> { out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort()); }
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // An unknown tag stops the rewrite, since the byte length of its entry can't be
                // known.
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to it by index, not by byte offset, so it is copied
        // verbatim even though Utf8 entries changed length.
        out.write(in.readAllBytes());
        out.flush();
        return bo.toByteArray();
    }

    // ---- 2. res rewrites for aapt2 of Android 10 ----

    static void rewriteRes(List<Path> resDirs) throws IOException {
        // Macros from every library's values files go into one map before any file is rewritten,
        // so a reference in one library can use another's macro; a later duplicate name overrides
        // an earlier one.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        List<Path> xmls = new ArrayList<>();
        for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        for (Path p : xmls) {
            if (!isValues(p)) continue;
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
        Pattern androidAttr = Pattern.compile("<attr\\s+[^>]*name=\"android:[^\"]+\"[^>]*>");
        Pattern fraction = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
        for (Path p : xmls) {
            String s = Files.readString(p), o = s;
            // Up to five rounds expand macros whose bodies themselves refer to macros; an unknown
            // name is kept as written, so such a file runs all five rounds and keeps the
            // reference.
            for (int round = 0; round < 5 && s.contains("@macro/"); round++) {
                Matcher m = macroRef.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                s = sb.toString();
            }
            if (isValues(p)) {
                // Definitions are dropped only after their references have been expanded.
                s = macro.matcher(s).replaceAll("");
                // Example: <id name="x"/> becomes <item type="id" name="x"/>.
                s = idTag.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                Matcher m = androidAttr.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                m.appendTail(sb);
                s = sb.toString();
                // Example: <dimen name="w">50%</dimen> becomes an item of type dimen with format
                // fraction and the same 50% value.
                s = fraction.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            } else {
                // In layouts and other non-values files every "@id/ becomes "@+id/, so the id is
                // created even when no values file declares it.
                s = s.replace("\"@id/", "\"@+id/");
            }
            // A file is written back only when something in it changed.
            if (!s.equals(o)) Files.writeString(p, s);
        }
    }

    /**
     * Qualified folders count too, such as values-v21 or values-night.
     */
    static boolean isValues(Path p) { return p.getParent().getFileName().toString().startsWith("values"); }

    // ---- 3. pinned ids, fwext, aapt2 ----

    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+)");
    static final Pattern R_FIELD = Pattern.compile("public static final int (\\w+) = (0x[0-9a-fA-F]+|\\d+);");

    /** type -> (field name -> id) of the given R.java, styleables left out. */
    static Map<String, Map<String, Integer>> givenR() throws IOException {
        Map<String, Map<String, Integer>> r = new LinkedHashMap<>();
        // The current nested class; a field line before any class line is ignored.
        String type = null;
        for (String l : Files.readAllLines(Paths.get(a.get("givenR")))) {
            Matcher c = R_CLASS.matcher(l);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = R_FIELD.matcher(l);
            // Long.decode reads both hex and decimal, and the cast keeps the low 32 bits, so ids
            // at or above 0x80000000 fit as well.
            if (f.find() && type != null && !type.equals("styleable"))
                r.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(f.group(1), (int) (long) Long.decode(f.group(2)));
        }
        return r;
    }

    /** Resources the app's res defines: type -> names as R spells them (dots as underscores) -> resource name. */
    static Map<String, Map<String, String>> definedIn(Path res) throws IOException {
        Map<String, Map<String, String>> d = new HashMap<>();
        if (!Files.isDirectory(res)) return d;
        Pattern value = Pattern.compile("<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|drawable|item)\\b([^>]*)>");
        Pattern name = Pattern.compile("\\bname=\"([^\"]+)\"");
        Pattern typeAttr = Pattern.compile("\\btype=\"([^\"]+)\"");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path p : files) {
            String dir = p.getParent().getFileName().toString(), type = dir.split("-")[0];
            if (type.equals("values")) {
                // Comments are removed first so commented-out entries are not counted.
                String s = Files.readString(p).replaceAll("(?s)<!--.*?-->", "");
                Matcher m = value.matcher(s);
                while (m.find()) {
                    Matcher n = name.matcher(m.group(2));
                    // Entries without a name, and those naming framework attributes, are skipped.
                    if (!n.find() || n.group(1).startsWith("android:")) continue;
                    String t = m.group(1);
                    // An <item> counts only with a type attribute, which gives its R type.
                    if (t.equals("item")) {
                        Matcher ta = typeAttr.matcher(m.group(2));
                        if (!ta.find()) continue;
                        t = ta.group(1);
                    }
                    if (t.endsWith("-array")) t = "array";
                    // The key is the R field spelling, the value the real name: style Theme.App is
                    // filed as Theme_App -> Theme.App.
                    d.computeIfAbsent(t, k -> new HashMap<>()).put(n.group(1).replace('.', '_'), n.group(1));
                }
            } else {
                String n = p.getFileName().toString();
                // The type is the folder name before the first '-', so drawable-hdpi gives
                // drawable; the name ends at the first dot, so a.9.png gives a.
                n = n.substring(0, n.indexOf('.'));
                d.computeIfAbsent(type, k -> new HashMap<>()).put(n, n);
            }
        }
        return d;
    }

    /** Writes aapt2's stable-ids file: each resource of the given R.java at its id, names as the res spells them. */
    static Path stableIds(Path work) throws IOException {
        Map<String, Map<String, String>> defined = definedIn(Paths.get(a.get("res")));
        StringBuilder ids = new StringBuilder();
        int missing = 0;
        for (Map.Entry<String, Map<String, Integer>> t : givenR().entrySet()) {
            Map<String, String> have = defined.getOrDefault(t.getKey(), Map.of());
            for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
                // Looks the R field up by its R spelling to get back the dotted resource name.
                String name = have.get(f.getKey());
                // ids are not counted because ids declared only in layouts with @+id never appear
                // in definedIn.
                if (name == null && !t.getKey().equals("id")) missing++;
                // A resource not found is still pinned under its R spelling. Example: style
                // Theme_App at 0x7f0f0001 with res name Theme.App gives the line
                // pkg:style/Theme.App = 0x7f0f0001, pkg being appPackage.
                ids.append(String.format("%s:%s/%s = 0x%08x%n", a.get("appPackage"), t.getKey(), name == null ? f.getKey() : name, f.getValue()));
            }
        }
        if (missing > 0) System.out.println("[aar] resources named in R.java and not yet in src/main/res: " + missing);
        Path out = work.resolve("stable-ids.txt");
        Files.writeString(out, ids);
        return out;
    }

    static Path buildFwext(Path work) throws Exception {
        Path fw = Paths.get(a.get("fwext")), apk = work.resolve("fwext.apk");
        // Repackaged from its res on every run; -f overwrites the existing output, which is used
        // only as an -I include of the link.
        run(List.of("aapt", "package", "-f", "-x", "-M", fw.resolve("AndroidManifest.xml").toString(),
                "-S", fw.resolve("res").toString(), "-F", apk.toString()), work);
        return apk;
    }

    static void link(Path work, List<Path> libRes, Path fwext, List<String> libPackages) throws Exception {
        Path rsrc = work.resolve("r-src"), flat = work.resolve("flat");
        // Both output folders are emptied so R sources and compiled units of a library no longer
        // present reach neither the link nor javac.
        deleteTree(rsrc);
        deleteTree(flat);
        Files.createDirectories(rsrc);
        Files.createDirectories(flat);
        List<String> units = new ArrayList<>();
        // Each library's unit is named after its unpacked AAR folder; the app's is app.zip.
        for (Path r : libRes) units.add(compileRes(r, flat.resolve(r.getParent().getFileName() + ".zip"), work));
        Path appRes = Paths.get(a.get("res"));
        if (Files.isDirectory(appRes)) units.add(compileRes(appRes, flat.resolve("app.zip"), work));
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "--no-version-vectors",
                "--manifest", a.get("manifest"), "-I", a.get("framework"), "-I", fwext.toString(),
                "--stable-ids", stableIds(work).toString(), "-o", a.get("apk"), "--java", rsrc.toString(),
                "--output-text-symbols", work.resolve("R.txt").toString()));
        if (Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
        // The first library package becomes the R package and the rest extra packages; with no
        // library carrying an R.txt, get(0) throws.
        cmd.add("--custom-package"); cmd.add(libPackages.get(0));
        cmd.add("--extra-packages"); cmd.add(String.join(":", libPackages.subList(1, libPackages.size())));
        // the first library is the base; every later one, and the app last, overlays it, so the app's resources win
        cmd.add(units.get(0));
        // Overlays are passed with -R, and --auto-add-overlay above lets them add resources the
        // base lacks; with no compiled unit at all, units.get(0) throws.
        for (String u : units.subList(1, units.size())) { cmd.add("-R"); cmd.add(u); }
        // The full command is kept in the work folder so the link can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd, work);
    }

    static String compileRes(Path res, Path out, Path work) throws Exception {
        // Compiles a whole res folder into one zip of flat files and returns its path as the
        // string the link command takes.
        run(List.of("aapt2", "compile", "--dir", res.toString(), "-o", out.toString()), work);
        return out.toString();
    }

    /** Compiles the library R classes into the class output; a nested class that src/main/java holds as R$x.java is left to it. */
    static void compileLibraryR(Path work) throws Exception {
        Path rsrc = work.resolve("r-src"), javaSrc = Paths.get(a.get("javaSrc"));
        List<File> files = new ArrayList<>();
        try (Stream<Path> s = Files.walk(rsrc)) {
            for (Path p : s.filter(q -> q.toString().endsWith("R.java")).collect(Collectors.toList())) {
                // The generated file's package folder mapped onto the Java source tree:
                // r-src/a/b/R.java looks in javaSrc/a/b.
                Path given = javaSrc.resolve(rsrc.relativize(p.getParent()));
                String src = Files.readString(p);
                // For each of these ten types held as its own R$x.java source, the nested class is
                // cut from the generated file; the regex ends at the first line that is exactly a
                // four-space-indented closing brace, so it relies on that layout of the generated
                // source.
                for (String nested : List.of("anim", "drawable", "id", "string", "layout", "attr", "color", "dimen", "style", "styleable"))
                    if (Files.exists(given.resolve("R$" + nested + ".java")))
                        src = src.replaceAll("(?s)\\n    public static final class " + nested + " \\{.*?\\n    }", "");
                // The trimmed source overwrites the generated file, so r-src holds exactly what
                // gets compiled.
                Files.writeString(p, src);
                files.add(p.toFile());
            }
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // -implicit:none keeps javac from writing classes for other sources it reads, and
            // -proc:none skips annotation processing.
            List<String> opts = List.of("-d", a.get("classes"), "-nowarn", "-implicit:none", "--release", "17", "-proc:none");
            // With no writer given, diagnostics go to standard error; a failure throws, so the
            // stamp is not written.
            if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(files)).call())
                throw new IllegalStateException("library R classes did not compile");
        }
    }

    /** Fails the build when aapt gave a resource of R.java another id than R.java's. */
    static void checkGivenR(Path work) throws IOException {
        Map<String, Integer> assigned = new HashMap<>();
        for (String l : Files.readAllLines(work.resolve("R.txt"))) {
            // Lines read as int type name value; int[] styleable arrays fail the first check and
            // styleable int entries the second.
            String[] f = l.split(" ", 4);
            if (f.length == 4 && f[0].equals("int") && !f[1].equals("styleable")) assigned.put(f[1] + "/" + f[2], (int) (long) Long.decode(f[3]));
        }
        int agree = 0;
        List<String> differ = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> t : givenR().entrySet())
            for (Map.Entry<String, Integer> f : t.getValue().entrySet()) {
                Integer got = assigned.get(t.getKey() + "/" + f.getKey());
                // A name aapt did not assign, such as a resource not yet in res, is skipped
                // instead of failing.
                if (got == null) continue;
                // A mismatch is listed with aapt's id first and R.java's second, as in string/x
                // 0x7f100002 != 0x7f100001.
                if (got.equals(f.getValue())) agree++;
                else differ.add(t.getKey() + "/" + f.getKey() + String.format(" 0x%08x != 0x%08x", got, f.getValue()));
            }
        System.out.println("[aar] given R vs resources.arsc: " + agree + " ids agree, " + differ.size() + " differ");
        if (!differ.isEmpty()) throw new IllegalStateException("ids differ from R.java: " + differ);
    }

    static void run(List<String> cmd, Path dir) throws Exception {
        // stderr is merged into stdout so one read drains both; reading everything before waitFor
        // keeps the child from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Blank lines and two kinds of repeated aapt message are dropped; all other output is
        // printed.
        String shown = Arrays.stream(out.split("\n"))
                .filter(l -> !l.contains("entry count inconsistent") && !l.contains("Package not found for resource") && !l.isBlank())
                .collect(Collectors.joining("\n"));
        if (!shown.isEmpty()) System.out.println(shown);
        // The message names the tool and subcommand, so cmd needs at least two elements, which
        // every caller passes.
        if (rc != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed: " + rc);
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse path order puts children before their parent, so each folder is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
