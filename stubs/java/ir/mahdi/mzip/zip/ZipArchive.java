// Stands in for mzip's ZipArchive (ir.mahdi.mzip.zip): extracts a zip through zip4j; like mzip, a failure is only printed.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;

public class ZipArchive {

    public static void unzip(String zipPath, String destDir, String password) {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            if (zipFile.isEncrypted()) {
                zipFile.setPassword(password.toCharArray());
            }
            zipFile.extractAll(destDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
