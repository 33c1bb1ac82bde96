/*
 * AndroidResV1: Android resources for a plain-Maven build with Debian's aapt v1 (JDK 17 single-file
 * program, run by maven-antrun `<java sourcefile=... fork="true">`; needs only the JDK and `aapt`).
 *
 * Usage: java AndroidResV1.java <aaptExe> <frameworkResApk> <manifest> <appResDir> <aarExplodedDir>
 *            <workDir> <genRDir> <resourcesApOut> <classesOutDir> [<assetsDir>]
 *   appResDir and assetsDir are skipped when missing. Optional -Daapt.maxApi=N overrides the API level
 *   read from the framework (aapt dump badging).
 *
 * 1. Sanitised copies of each AAR res dir (<aarExplodedDir>/res-dirs.txt from AarUnpack) go to
 *    <workDir>/res/<aar>/, redone only when an AAR res, the framework or this program changes (stamp).
 *    Rewrites, each fixing one aapt v1 failure:
 *      1 values: <id name="x"/> -> <item type="id" name="x"/>
 *      2 <macro name="m">v</macro> dropped; every @macro/m reference (any XML) replaced by v, recursively
 *      3 <declare-styleable>: <attr name="android:x"> loses format and enum/flag children; duplicates dropped
 *      4 values: <dimen>30%</dimen> -> <item type="dimen" format="fraction">
 *      5 non-values XML: attribute value "@id/x" -> "@+id/x"
 *      6 inline <aapt:attr name="a"><child/></aapt:attr> -> child becomes <folder>/<file>__aapt<n>.xml, a="@<type>/<file>__aapt<n>"
 *      7 android: attrs that framework-res lacks (aapt dump resources) dropped: styleable <attr>, style <item>, XML attributes
 *      8 resource folders qualified above the framework's API level (-vNN > maxApi) skipped
 * 2. One `aapt package -f -m --auto-add-overlay -M manifest -I framework -S appRes -S <sanitised AAR res>...
 *    [-A assets] -J <workDir>/gen-tmp -F <resourcesApOut> --output-text-symbols <workDir>` (first -S wins),
 *    skipped when none of its inputs changed (stamp) and its outputs exist.
 * 3. The app's R.java (package from the manifest) is copied to <genRDir>/<pkg>/R.java only when its content changed.
 * 4. A library R.java for each exploded AAR (<aarExplodedDir>/aars.txt, else every subdir) with a non-empty
 *    R.txt (package from its AndroidManifest.xml; a package equal to the app's is skipped, AARs sharing a
 *    package are merged): the symbols of the AAR's R.txt with this run's ids (<workDir>/R.txt), non-final
 *    fields, styleable arrays re-sorted ascending by id with consistent index fields. Symbols missing from
 *    the table get 0; in styleables android: attrs keep the framework id from the AAR's R.txt. An AAR with
 *    res but no R.txt gets every symbol of the run. Sources in <workDir>/lib-r, compiled with the in-process
 *    JDK compiler into <classesOutDir>, only when their hash changed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidResV1 {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final Pattern MACRO_REF = Pattern.compile("\\s*@macro/([\\w.]+)\\s*");
    static final Pattern PERCENT = Pattern.compile("\\s*-?[0-9.]+%p?\\s*");
    static final Map<String, Integer> counts = new TreeMap<>();

    public static void main(String[] a) throws Exception {
        if (a.length < 9) fail("usage: AndroidResV1 <aaptExe> <frameworkResApk> <manifest> <appResDir> <aarExplodedDir>"
                + " <workDir> <genRDir> <resourcesApOut> <classesOutDir> [<assetsDir>]");
        long t0 = System.currentTimeMillis();
        String aapt = a[0];
        Path fw = abs(a[1]), manifest = abs(a[2]), appRes = abs(a[3]), aarDir = abs(a[4]), work = abs(a[5]),
                genR = abs(a[6]), ap = abs(a[7]), classesOut = abs(a[8]), assets = a.length > 9 ? abs(a[9]) : null;
        Files.createDirectories(work);
        String appPkg = manifestPackage(manifest);
        if (appPkg == null) fail("no package attribute in " + manifest);

        // 1. sanitised AAR res copies
        if (!Files.exists(aarDir.resolve("res-dirs.txt"))) fail(aarDir.resolve("res-dirs.txt") + " missing (run AarUnpack first)");
        List<Path> resDirs = readList(aarDir.resolve("res-dirs.txt"));
        Path sanRoot = work.resolve("res");
        StringBuilder sk = new StringBuilder(selfHash() + "\n" + treeKey(fw) + "\n" + System.getProperty("aapt.maxApi") + "\n");
        for (Path r : resDirs) sk.append(treeKey(r)).append('\n');
        String sanKey = sha(sk.toString());
        Path sanStamp = work.resolve("sanitise.stamp");
        long t1 = System.currentTimeMillis();
        boolean sanitised = !stampOk(sanStamp, sanKey);
        if (sanitised) {
            new Sanitiser(aapt, fw).run(resDirs, sanRoot);
            Files.writeString(sanStamp, sanKey);
            System.out.println("AndroidResV1: sanitised " + resDirs.size() + " AAR res dirs in "
                    + (System.currentTimeMillis() - t1) + " ms " + counts);
        }

        // 2. one aapt run
        Path genTmp = work.resolve("gen-tmp"), rTxt = work.resolve("R.txt");
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", fw.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(sanRoot.resolve(r.getParent().getFileName()).toString()); }
        if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", genTmp.toString(), "-F", ap.toString(), "--output-text-symbols", work.toString()));
        String aaptKey = sha(sanKey + "\n" + String.join(" ", cmd) + "\n" + treeKey(manifest) + "\n" + treeKey(appRes)
                + "\n" + (assets == null ? "" : treeKey(assets)));
        Path aaptStamp = work.resolve("aapt.stamp"), appRJava = genTmp.resolve(appPkg.replace('.', '/')).resolve("R.java");
        long t2 = System.currentTimeMillis();
        boolean ranAapt = !(stampOk(aaptStamp, aaptKey) && Files.exists(ap) && Files.exists(rTxt) && Files.exists(appRJava));
        if (ranAapt) {
            deleteTree(genTmp);
            Files.createDirectories(genTmp);
            Files.createDirectories(ap.getParent());
            Path log = work.resolve("aapt.log");
            int rc = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start().waitFor();
            List<String> out = Files.readAllLines(log);
            if (rc != 0) fail(String.join("\n", out.subList(Math.max(0, out.size() - 80), out.size()))
                    + "\naapt failed (exit " + rc + "), full output in " + log + "\ncommand: " + String.join(" ", cmd));
            Files.writeString(aaptStamp, aaptKey);
            System.out.println("AndroidResV1: aapt package ok in " + (System.currentTimeMillis() - t2) + " ms ("
                    + out.size() + " lines of aapt output in " + log + ")");
        }

        // 3. app R.java, only when changed
        Path appTarget = genR.resolve(appPkg.replace('.', '/')).resolve("R.java");
        byte[] appR = Files.readAllBytes(appRJava);
        boolean appChanged = !(Files.exists(appTarget) && Arrays.equals(Files.readAllBytes(appTarget), appR));
        if (appChanged) Files.write(Files.createDirectories(appTarget.getParent()).resolve("R.java"), appR);

        // 4. library R classes
        Symbols run = Symbols.parse(rTxt);
        Map<String, Integer> runChildIds = run.childIds();
        Map<String, Symbols> byPkg = new TreeMap<>();
        List<Path> aars = Files.exists(aarDir.resolve("aars.txt")) ? readList(aarDir.resolve("aars.txt"))
                : list(aarDir).stream().filter(Files::isDirectory).collect(Collectors.toList());
        for (Path d : aars) {
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            if (pkg == null || pkg.equals(appPkg)) continue;
            Path t = d.resolve("R.txt");
            Symbols s = Files.exists(t) && !Files.readString(t).isBlank() ? Symbols.parse(t)
                    : resDirs.contains(d.resolve("res")) ? run : null;
            if (s != null) byPkg.computeIfAbsent(pkg, k -> new Symbols()).merge(s);
        }
        Map<String, String> sources = new TreeMap<>();
        int[] placeholders = {0};
        for (var e : byPkg.entrySet()) sources.put(e.getKey(), e.getValue().toJava(e.getKey(), run, runChildIds, placeholders));
        String libKey = sha(String.join("\n", sources.values()));
        Path libStamp = work.resolve("lib-r.stamp"), libSrc = work.resolve("lib-r");
        List<String> oldPkgs = Files.exists(libStamp) ? Files.readAllLines(libStamp) : List.of();   // line 1 = key
        boolean present = sources.keySet().stream().allMatch(p -> Files.exists(classesOut.resolve(p.replace('.', '/')).resolve("R.class")));
        long t3 = System.currentTimeMillis();
        if (!(present && !oldPkgs.isEmpty() && oldPkgs.get(0).equals(libKey))) {
            Files.deleteIfExists(libStamp);
            for (String p : oldPkgs.subList(Math.min(1, oldPkgs.size()), oldPkgs.size())) deleteRClasses(classesOut.resolve(p.replace('.', '/')));
            deleteTree(libSrc);
            List<File> files = new ArrayList<>();
            for (var e : sources.entrySet()) {
                Path f = Files.createDirectories(libSrc.resolve(e.getKey().replace('.', '/'))).resolve("R.java");
                files.add(Files.writeString(f, e.getValue()).toFile());
            }
            if (!files.isEmpty()) compile(files, classesOut);
            Files.write(libStamp, Stream.concat(Stream.of(libKey), sources.keySet().stream()).collect(Collectors.toList()));
            System.out.println("AndroidResV1: compiled " + files.size() + " library R classes into " + classesOut + " in "
                    + (System.currentTimeMillis() - t3) + " ms (" + placeholders[0] + " placeholder symbols)");
        }
        System.out.println("AndroidResV1: " + (sanitised ? "sanitised, " : "") + (ranAapt ? "aapt ran, " : "aapt skipped, ")
                + "app R " + (appChanged ? "updated" : "unchanged") + ", " + sources.size() + " library R packages; "
                + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- sanitising

    static class Sanitiser {
        final Set<String> fwAttrs = new HashSet<>();
        final int maxApi;
        final Map<String, String> macros = new HashMap<>();
        final DocumentBuilder db;

        Sanitiser(String aapt, Path fw) throws Exception {
            Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([^:\\s]+):").matcher(exec(aapt, "dump", "resources", fw.toString()));
            while (m.find()) fwAttrs.add(m.group(1));
            if (fwAttrs.isEmpty()) fail("no android:attr found in " + fw);
            String prop = System.getProperty("aapt.maxApi");
            Matcher b = Pattern.compile("sdkVersion:'(\\d+)'").matcher(prop != null ? "" : exec(aapt, "dump", "badging", fw.toString()));
            maxApi = prop != null ? Integer.parseInt(prop) : b.find() ? Integer.parseInt(b.group(1)) : 29;
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            db = f.newDocumentBuilder();
            System.out.println("AndroidResV1: framework API " + maxApi + ", " + fwAttrs.size() + " android attrs");
        }

        void run(List<Path> resDirs, Path sanRoot) throws Exception {
            deleteTree(sanRoot);
            for (Path r : resDirs) for (Path f : list(r))                   // pass 1: collect macros
                if (f.getFileName().toString().matches("values(-.*)?") && Files.isDirectory(f))
                    for (Path x : list(f)) if (x.toString().endsWith(".xml"))
                        for (Element e : children(db.parse(x.toFile()).getDocumentElement()))
                            if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent());
            for (Path r : resDirs) for (Path folder : list(r)) {
                String fn = folder.getFileName().toString(), type = fn.split("-")[0];
                Path dst = Files.createDirectories(sanRoot.resolve(r.getParent().getFileName()));   // -S needs it
                if (!Files.isDirectory(folder)) continue;
                if (tooNew(fn)) { count("8 folders above API " + maxApi); continue; }
                Path out = Files.createDirectories(dst.resolve(fn));
                for (Path file : list(folder)) {
                    Path o = out.resolve(file.getFileName().toString());
                    if (!o.toString().endsWith(".xml") || type.equals("raw")) Files.copy(file, o);
                    else if (type.equals("values")) values(file, o);
                    else other(file, o, type);
                }
            }
        }

        boolean tooNew(String folder) {
            for (String q : folder.split("-")) if (q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > maxApi) return true;
            return false;
        }

        String macro(String v) {
            Matcher m;
            for (int i = 0; i < 50 && v != null && (m = MACRO_REF.matcher(v)).matches(); i++) {
                if (!macros.containsKey(m.group(1))) fail("undefined macro " + v);
                v = macros.get(m.group(1));
            }
            return v;
        }

        /** Rule 2: replaces @macro/ references in text nodes and attribute values below n; returns how many. */
        int inlineMacros(Node n) {
            int c = 0;
            List<Node> vs = new ArrayList<>(List.of(n));
            if (n instanceof Element) for (int i = 0; i < n.getAttributes().getLength(); i++) vs.add(n.getAttributes().item(i));
            for (Node v : vs)
                if ((v instanceof Text || v instanceof Attr) && MACRO_REF.matcher(v.getNodeValue()).matches()) {
                    v.setNodeValue(macro(v.getNodeValue())); count("2 macro refs"); c++;
                }
            for (Node ch = n.getFirstChild(); ch != null; ch = ch.getNextSibling()) c += inlineMacros(ch);
            return c;
        }

        void values(Path in, Path out) throws Exception {
            Document d = db.parse(in.toFile());
            boolean changed = false;
            Element root = d.getDocumentElement();
            for (Element e : children(root)) {
                String tag = e.getTagName();
                if (tag.equals("macro")) { root.removeChild(e); count("2 macros dropped"); changed = true; }    // rule 2
                else if (tag.equals("id")) {                                                       // rule 1
                    Element item = (Element) d.renameNode(e, null, "item");
                    item.setAttribute("type", "id");
                    while (item.getFirstChild() != null) item.removeChild(item.getFirstChild());
                    count("1 <id> tags"); changed = true;
                } else if (tag.equals("dimen") && PERCENT.matcher(e.getTextContent()).matches()) {  // rule 4
                    Element item = (Element) d.renameNode(e, null, "item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                    count("4 % dimens"); changed = true;
                } else if (tag.equals("declare-styleable")) {                                      // rules 3, 7
                    Set<String> seen = new HashSet<>();
                    for (Element at : children(e)) {
                        String n = at.getAttribute("name");
                        if (!at.getTagName().equals("attr")) continue;
                        if (!seen.add(n)) { e.removeChild(at); count("3 duplicate styleable attrs"); changed = true; }
                        else if (n.startsWith("android:") && !fwAttrs.contains(n.substring(8))) {
                            e.removeChild(at); count("7 android attrs missing from framework"); changed = true;
                        } else if (n.startsWith("android:") && (at.hasAttribute("format") || !children(at).isEmpty())) {
                            at.removeAttribute("format");
                            while (at.getFirstChild() != null) at.removeChild(at.getFirstChild());
                            count("3 format on android: attrs"); changed = true;
                        }
                    }
                } else if (tag.equals("style")) {                                                  // rule 7
                    for (Element it : children(e)) {
                        String n = it.getAttribute("name");
                        if (n.startsWith("android:") && !fwAttrs.contains(n.substring(8))) {
                            e.removeChild(it); count("7 android attrs missing from framework"); changed = true;
                        }
                    }
                }
            }
            if (inlineMacros(root) > 0 || changed) write(d, out); else Files.copy(in, out);
        }

        void other(Path in, Path out, String type) throws Exception {
            Document d = db.parse(in.toFile());
            String base = in.getFileName().toString().replaceFirst("\\.xml$", "");
            boolean changed = fix(d.getDocumentElement(), out.getParent(), base, type, new int[1]);
            if (inlineMacros(d.getDocumentElement()) > 0 || changed) write(d, out); else Files.copy(in, out);
        }

        /** Rules 5, 6 and 7 on e and its descendants; returns true when something changed. */
        boolean fix(Element e, Path folder, String base, String type, int[] n) throws Exception {
            boolean changed = false;
            NamedNodeMap as = e.getAttributes();
            for (int i = as.getLength() - 1; i >= 0; i--) {
                Attr at = (Attr) as.item(i);
                String v = at.getValue();
                if (ANDROID_NS.equals(at.getNamespaceURI()) && !fwAttrs.contains(at.getLocalName())) {
                    e.removeAttributeNode(at); count("7 android attrs missing from framework"); changed = true;
                } else if (v.startsWith("@id/")) {
                    at.setValue("@+id/" + v.substring(4)); count("5 @id/ -> @+id/"); changed = true;
                }
            }
            for (Element c : children(e)) {
                if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
                    List<Element> inner = children(c);
                    if (inner.size() != 1) fail("aapt:attr without exactly one child element in " + base);
                    String name = base + "__aapt" + n[0]++;
                    Document nd = db.newDocument();
                    Element root = (Element) nd.importNode(inner.get(0), true);
                    nd.appendChild(root);
                    for (Node p = c; p instanceof Element; p = p.getParentNode()) {   // in-scope namespace declarations
                        NamedNodeMap pa = p.getAttributes();
                        for (int i = 0; i < pa.getLength(); i++) {
                            Attr x = (Attr) pa.item(i);
                            if (x.getName().startsWith("xmlns") && !root.hasAttribute(x.getName()))
                                root.setAttributeNS("http://www.w3.org/2000/xmlns/", x.getName(), x.getValue());
                        }
                    }
                    fix(root, folder, base, type, n);
                    inlineMacros(root);
                    write(nd, folder.resolve(name + ".xml"));
                    String an = c.getAttribute("name");
                    int colon = an.indexOf(':');
                    String ns = colon < 0 ? null : c.lookupNamespaceURI(an.substring(0, colon));
                    e.setAttributeNS(ns, an, "@" + type + "/" + name);
                    e.removeChild(c);
                    count("6 aapt:attr extracted"); changed = true;
                } else changed |= fix(c, folder, base, type, n);
            }
            return changed;
        }

    }

    static void write(Document d, Path out) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        d.setXmlStandalone(true);
        try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(d), new StreamResult(os)); }
    }

    static List<Element> children(Element e) {
        List<Element> r = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) r.add((Element) c);
        return r;
    }

    static void count(String k) { counts.merge(k, 1, Integer::sum); }

    // ---------------------------------------------------------------- R.txt symbols and R.java

    /** The symbols of one R.txt: plain ids by type, and styleables with their children (name -> id in that file). */
    static class Symbols {
        final Map<String, Map<String, Integer>> plain = new TreeMap<>();
        final Map<String, Map<String, Integer>> styleables = new TreeMap<>();

        static Symbols parse(Path rTxt) throws IOException {
            Symbols s = new Symbols();
            Map<String, int[]> arrays = new HashMap<>();
            List<String[]> idx = new ArrayList<>();
            String current = "";
            for (String line : Files.readAllLines(rTxt)) {
                String[] p = line.trim().split("\\s+", 4);
                if (p.length < 4) continue;
                if (p[0].equals("int[]")) {
                    String body = p[3].replaceAll("[{}]", "").trim();
                    arrays.put(p[2], body.isEmpty() ? new int[0]
                            : Arrays.stream(body.split("\\s*,\\s*")).mapToInt(AndroidResV1::parseId).toArray());
                    s.styleables.put(current = p[2], new LinkedHashMap<>());
                } else if (p[1].equals("styleable")) idx.add(new String[] {p[2], p[3], current});
                else s.plain.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], parseId(p[3]));
            }
            for (String[] p : idx) {    // X_child belongs to the array line above it, else to the longest prefix X
                String owner = p[0].startsWith(p[2] + "_") ? p[2] : null;
                for (int i = p[0].lastIndexOf('_'); i > 0 && owner == null; i = p[0].lastIndexOf('_', i - 1))
                    if (arrays.containsKey(p[0].substring(0, i))) owner = p[0].substring(0, i);
                if (owner == null) continue;
                int[] arr = arrays.get(owner);
                int k = Integer.parseInt(p[1]);
                s.styleables.get(owner).put(p[0].substring(owner.length() + 1), k < arr.length ? arr[k] : 0);
            }
            return s;
        }

        void merge(Symbols o) {
            o.plain.forEach((t, m) -> plain.computeIfAbsent(t, k -> new TreeMap<>()).putAll(m));
            o.styleables.forEach((n, m) -> m.forEach(styleables.computeIfAbsent(n, k -> new LinkedHashMap<>())::putIfAbsent));
        }

        /** child name (android_x or x) -> id, from this (run) table's styleables */
        Map<String, Integer> childIds() { Map<String, Integer> r = new HashMap<>(); styleables.values().forEach(r::putAll); return r; }

        String toJava(String pkg, Symbols run, Map<String, Integer> runChild, int[] placeholders) {
            StringBuilder b = new StringBuilder("/* Generated by AndroidResV1 from R.txt files and this build's aapt ids. Do not edit. */\n");
            b.append("package ").append(pkg).append(";\n\npublic final class R {\n");
            Set<String> types = new TreeSet<>(plain.keySet());
            if (!styleables.isEmpty()) types.add("styleable");
            for (String t : types) {
                b.append("    public static final class ").append(t).append(" {\n");
                for (var e : plain.getOrDefault(t, Map.of()).entrySet()) {
                    Integer v = run.plain.getOrDefault(t, Map.of()).get(e.getKey());
                    if (v == null) placeholders[0]++;
                    b.append("        public static int ").append(e.getKey()).append(" = ").append(hex(v == null ? 0 : v)).append(";\n");
                }
                if (t.equals("styleable")) for (var st : styleables.entrySet()) {
                    List<Map.Entry<String, Integer>> ch = new ArrayList<>();
                    for (var c : st.getValue().entrySet()) {
                        String n = c.getKey();
                        Integer v = n.startsWith("android_") ? runChild.get(n) : run.plain.getOrDefault("attr", Map.of()).get(n);
                        if (v == null) placeholders[0]++;       // android: attr -> framework id from the AAR's R.txt, else 0
                        ch.add(Map.entry(n, v != null ? v : n.startsWith("android_") ? c.getValue() : 0));
                    }
                    ch.sort(Comparator.comparingInt(x -> x.getValue()));
                    b.append("        public static int[] ").append(st.getKey()).append(" = { ")
                            .append(ch.stream().map(x -> hex(x.getValue())).collect(Collectors.joining(", "))).append(" };\n");
                    for (int i = 0; i < ch.size(); i++)
                        b.append("        public static int ").append(st.getKey()).append('_').append(ch.get(i).getKey())
                                .append(" = ").append(i).append(";\n");
                }
                b.append("    }\n");
            }
            return b.append("}\n").toString();
        }
    }

    static void compile(List<File> files, Path out) throws IOException {
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        if (jc == null) fail("no system Java compiler (a JRE instead of a JDK?)");
        Files.createDirectories(out);
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            List<String> opts = List.of("-d", out.toString(), "-g:none", "-proc:none", "-implicit:none", "-nowarn",
                    "-encoding", "UTF-8", "--release", "17", "-XDuseUnsharedTable=true");
            if (!jc.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(files)).call())
                fail("compiling library R classes failed");
        }
    }

    // ---------------------------------------------------------------- helpers

    static String manifestPackage(Path m) throws Exception {
        if (!Files.exists(m)) return null;
        Matcher x = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.DOTALL)
                .matcher(Files.readString(m).replaceAll("(?s)<!--.*?-->", ""));
        return x.find() ? x.group(1) : null;
    }

    static void deleteRClasses(Path dir) throws IOException {
        if (Files.isDirectory(dir)) for (Path p : list(dir)) if (p.getFileName().toString().matches("R(\\$.*)?\\.class")) Files.delete(p);
    }

    static List<Path> readList(Path f) throws IOException {
        return Files.readAllLines(f).stream().filter(l -> !l.isBlank()).map(l -> Paths.get(l.trim())).collect(Collectors.toList());
    }

    /** true when stamp file f holds key; otherwise deletes it (so an interrupted step is redone). */
    static boolean stampOk(Path f, String key) throws IOException {
        if (Files.exists(f) && Files.readString(f).equals(key)) return true;
        Files.deleteIfExists(f);
        return false;
    }

    /** Paths, sizes and times of every file below p (or of p itself); "" when missing. */
    static String treeKey(Path p) throws IOException {
        if (!Files.exists(p)) return "";
        StringBuilder b = new StringBuilder();
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                b.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
        }
        return b.toString();
    }

    /** Hash of this program's source (so rule changes redo the sanitising). */
    static String selfHash() {
        try { return sha(Files.readString(Paths.get(AndroidResV1.class.getProtectionDomain().getCodeSource().getLocation().toURI()))); }
        catch (Exception e) { return "unknown"; }
    }

    static String exec(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) fail(String.join(" ", cmd) + " failed:\n" + out);
        return out;
    }

    static List<Path> list(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static int parseId(String s) { s = s.trim(); return s.startsWith("0x") ? Integer.parseUnsignedInt(s.substring(2), 16) : Integer.parseInt(s); }

    static String hex(int v) { return "0x" + Integer.toHexString(v); }

    static Path abs(String s) { return Paths.get(s).toAbsolutePath().normalize(); }

    static String sha(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x));
        return b.toString();
    }

    static void fail(String msg) { System.err.println("AndroidResV1: " + msg); System.exit(1); }
}
