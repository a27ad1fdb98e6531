/*
 * Stands in for the receiving server that the native core connects to (the server profile's
 * ipAddress:atpPort). Usage: ReceivingServer <port> <folder>. It greets each connection with
 * "READY", then reads messages "<KIND> <size> <name>\n" followed by <size> bytes:
 *   OPEN, DATA, DONE, ABORT  a forwarded file: OPEN starts <name>, DATA appends, DONE stores it in
 *                            the folder under its name and is answered "OK <bytes> <name>" (or
 *                            "ERR <bytes> <name>"), ABORT drops it;
 *   VIDEO, AUDIO             live media (<name> gives the format): appended, header and bytes, to
 *                            <folder>/live.stream.
 */
package com.ralvevia.dmngcore;

import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class ReceivingServer {

    public static void main(String[] args) throws IOException {
        ServerSocket ss = serve(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("receiving on port " + ss.getLocalPort() + " into " + new File(args[1]).getAbsolutePath());
    }

    public static ServerSocket serve(int port, File folder) throws IOException {
        folder.mkdirs();
        ServerSocket ss = new ServerSocket(port);
        new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket s = ss.accept();
                    new Thread(() -> session(s, folder)).start();
                } catch (IOException ignored) {
                }
            }
        }, "receiving-server").start();
        return ss;
    }

    private static void session(Socket so, File folder) {
        OutputStream file = null, live = null;
        File part = null;
        try (Socket s = so; DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()))) {
            OutputStream out = s.getOutputStream();
            out.write("READY\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            long count = 0;
            for (String h; (h = line(in)) != null; ) {
                String[] f = h.split(" ", 3);
                byte[] b = new byte[Integer.parseInt(f[1])];
                in.readFully(b);
                File target = new File(folder, new File(f[2]).getName());
                switch (f[0]) {
                    case "OPEN":
                        part = new File(folder, target.getName() + ".part");
                        file = new FileOutputStream(part);
                        count = 0;
                        break;
                    case "DATA":
                        file.write(b);
                        count += b.length;
                        break;
                    case "DONE":
                    case "ABORT":
                        file.close();
                        file = null;
                        if (f[0].equals("ABORT")) {
                            part.delete();
                            break;
                        }
                        String answer = "OK ";
                        try {
                            Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException e) {
                            answer = "ERR ";
                        }
                        out.write((answer + count + " " + f[2] + "\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                        System.out.println(answer + target + " (" + count + " bytes)");
                        break;
                    default:
                        if (live == null) live = new FileOutputStream(new File(folder, "live.stream"), true);
                        live.write((h + "\n").getBytes(StandardCharsets.UTF_8));
                        live.write(b);
                }
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("session ended: " + e);
        } finally {
            for (Closeable c : new Closeable[] {file, live}) {
                try {
                    if (c != null) c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString("UTF-8");
            b.write(c);
        }
        return b.toString("UTF-8");
    }
}
