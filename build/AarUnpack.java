/*
 * AarUnpack: puts Android AAR libraries on a plain-Maven class path (JDK 17 single-file program,
 * run by maven-antrun `<java sourcefile=... fork="true">`; needs nothing but the JDK).
 *
 * Usage:  java AarUnpack.java <aarFilesDir> <explodedDir> <classesOutDir> [<aarFilesDir2> <classesOutDir2> ...]
 *   e.g.  target/aar-files/main target/aar target/classes  target/aar-files/test target/test-classes
 *
 * For every *.aar in each <aarFilesDir> (alphabetical by file name):
 *   - unzips it into <explodedDir>/<file name without .aar>/ (only when that AAR changed: per-AAR stamp);
 *   - copies every .class and .kotlin_module entry of its classes.jar and libs/*.jar into that pair's
 *     <classesOutDir>. The first copy of an entry wins (earlier AAR/jar), existing files are not
 *     overwritten; module-info.class and META-INF/versions/** are skipped (they would turn the output
 *     into a Java module). Files written by a previous run for that pair are deleted first, so classes
 *     of a removed or upgraded AAR do not linger.
 * The whole pair is skipped when its set of AARs (names, sizes, times) is unchanged (stamp
 * <explodedDir>/.unpack-<hash>.stamp, also holding the list of files written) and <classesOutDir> exists.
 *
 * For the FIRST pair only (the main AARs) it also writes
 *   <explodedDir>/res-dirs.txt  one exploded res/ dir per line, alphabetical by AAR name, only AARs with a non-empty res/
 *   <explodedDir>/aars.txt      every exploded AAR dir of the first pair (AndroidResV1 makes library R classes for these)
 * so give the test AARs as a later pair of the same call, or a different <explodedDir> if called separately.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarUnpack {
    public static void main(String[] args) throws Exception {
        if (args.length < 3 || (args.length - 3) % 2 != 0) {
            System.err.println("usage: AarUnpack <aarFilesDir> <explodedDir> <classesOutDir> [<aarFilesDir2> <classesOutDir2> ...]");
            System.exit(2);
        }
        long t0 = System.currentTimeMillis();
        Path exploded = Paths.get(args[1]).toAbsolutePath();
        Files.createDirectories(exploded);
        for (int i = 0; i < args.length; i += (i == 0 ? 3 : 2)) {
            Path aarDir = Paths.get(args[i]).toAbsolutePath();
            Path classesOut = Paths.get(args[i == 0 ? 2 : i + 1]).toAbsolutePath();
            unpackPair(aarDir, exploded, classesOut, i == 0);
        }
        System.out.println("AarUnpack: done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    static void unpackPair(Path aarDir, Path exploded, Path classesOut, boolean first) throws Exception {
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarDir))
            try (Stream<Path> s = Files.list(aarDir)) {
                s.filter(p -> p.getFileName().toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        StringBuilder key = new StringBuilder(classesOut + "\n");
        for (Path a : aars) key.append(aarKey(a)).append('\n');
        Path stamp = exploded.resolve(".unpack-" + sha(aarDir.toString()).substring(0, 12) + ".stamp");
        List<String> old = Files.exists(stamp) ? Files.readAllLines(stamp) : List.of();
        int sep = old.indexOf("--");
        if (sep >= 0 && String.join("\n", old.subList(0, sep)).equals(key.toString().strip())
                && Files.isDirectory(classesOut) && (!first || Files.exists(exploded.resolve("res-dirs.txt")))) {
            System.out.println("AarUnpack: " + aars.size() + " AARs in " + aarDir + " unchanged, skipped");
            return;
        }
        // delete what the previous run for this pair wrote, then copy afresh (first copy wins)
        if (sep >= 0) for (String f : old.subList(sep + 1, old.size())) Files.deleteIfExists(classesOut.resolve(f));
        Files.createDirectories(classesOut);
        Set<String> written = new LinkedHashSet<>();
        List<String> resDirs = new ArrayList<>(), aarDirs = new ArrayList<>();
        int extracted = 0, skippedExisting = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = exploded.resolve(name);
            if (explode(aar, dir)) extracted++;
            aarDirs.add(dir.toString());
            if (hasFile(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            for (Path jar : jars) skippedExisting += copyClasses(jar, classesOut, written);
        }
        if (first) {
            Files.write(exploded.resolve("res-dirs.txt"), resDirs);
            Files.write(exploded.resolve("aars.txt"), aarDirs);
        }
        List<String> st = new ArrayList<>(List.of(key.toString().strip().split("\n")));
        st.add("--");
        st.addAll(written);
        Files.write(stamp, st);
        System.out.println("AarUnpack: " + aars.size() + " AARs from " + aarDir + " (" + extracted + " extracted), "
                + written.size() + " files -> " + classesOut
                + (skippedExisting > 0 ? " (" + skippedExisting + " duplicates/existing skipped)" : "")
                + (first ? ", " + resDirs.size() + " res dirs" : ""));
    }

    static String aarKey(Path a) throws IOException {
        return a.getFileName() + " " + Files.size(a) + " " + Files.getLastModifiedTime(a).toMillis();
    }

    /** Unzips aar into dir unless dir/.aar-stamp says it is already this AAR. Returns true if extracted. */
    static boolean explode(Path aar, Path dir) throws IOException {
        Path st = dir.resolve(".aar-stamp");
        String key = aarKey(aar);
        if (Files.exists(st) && Files.readString(st).equals(key)) return false;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) throw new IOException("bad zip entry " + e.getName() + " in " + aar);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.writeString(st, key);
        return true;
    }

    /** Copies .class/.kotlin_module entries; returns how many were skipped because the file already existed. */
    static int copyClasses(Path jar, Path out, Set<String> written) throws IOException {
        int skipped = 0;
        try (ZipFile zf = new ZipFile(jar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zf.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory() || !(n.endsWith(".class") || n.endsWith(".kotlin_module"))) continue;
                if (n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
                Path target = out.resolve(n).normalize();
                if (!target.startsWith(out)) continue;
                if (written.contains(n) || Files.exists(target)) { skipped++; continue; }
                Files.createDirectories(target.getParent());
                try (InputStream in = zf.getInputStream(e)) { Files.copy(in, target); }
                written.add(n);
            }
        }
        return skipped;
    }

    static boolean hasFile(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static String sha(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x));
        return b.toString();
    }
}
