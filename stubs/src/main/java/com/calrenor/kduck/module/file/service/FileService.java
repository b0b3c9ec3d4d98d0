// Stand-in for the kduck framework's file module: a stored file is the file named by its id in
// the folder that the setting kduck.file.dir names.
package com.calrenor.kduck.module.file.service;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FileService {

    @Value("${kduck.file.dir}")
    private Path fileDir;

    /**
     * Writes the stored file out; an id that names no file in the folder is an error.
     */
    public void getOutputStream(String fileId, OutputStream out) throws IOException {
        Path file = fileDir.resolve(fileId).normalize();
        if (!file.startsWith(fileDir.normalize()) || !Files.isRegularFile(file)) {
            throw new IllegalArgumentException("no stored file with id " + fileId);
        }
        Files.copy(file, out);
    }
}
