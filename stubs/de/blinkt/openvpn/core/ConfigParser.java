// Stand-in for ics-openvpn (ConfigParser): reads OpenVPN config text (directives, inline <blocks>) and builds a VpnProfile from its servers and retry settings.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigParser {

    private final Map<String, List<List<String>>> options = new LinkedHashMap<>();

    public void parseConfig(Reader reader) throws IOException {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        while ((line = lines.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String name = line.substring(1, line.length() - 1);
                StringBuilder block = new StringBuilder();
                String inner;
                while ((inner = lines.readLine()) != null && !inner.trim().equals("</" + name + ">")) {
                    block.append(inner).append('\n');
                }
                if (inner == null) {
                    throw new IOException("<" + name + "> is not closed");
                }
                add(name, Arrays.asList(block.toString()));
                continue;
            }
            // Arguments are split on whitespace only, so quoted values or escaped characters are
            // not handled as ics-openvpn handles them.
            List<String> words = Arrays.asList(line.split("\\s+"));
            add(words.get(0), words.subList(1, words.size()));
        }
    }

    /**
     * Only remote, port, proto, connect-retry and connect-retry-max reach the profile, and inline
     * blocks such as certificates are parsed but dropped, unlike ics-openvpn, which fills many
     * more profile settings and throws ConfigParseError on options it rejects.
     */
    public VpnProfile convertProfile() {
        VpnProfile profile = new VpnProfile();
        String defaultPort = first("port", "1194");
        boolean defaultUdp = !first("proto", "udp").startsWith("tcp");
        List<Connection> connections = new ArrayList<>();
        for (List<String> remote : all("remote")) {
            if (remote.isEmpty()) {
                continue;
            }
            Connection connection = new Connection(remote.get(0), remote.size() > 1 ? remote.get(1) : defaultPort,
                    remote.size() > 2 ? !remote.get(2).startsWith("tcp") : defaultUdp);
            connections.add(connection);
        }
        profile.mConnections = connections.toArray(new Connection[0]);
        profile.mConnectRetry = first("connect-retry", null);
        profile.mConnectRetryMax = first("connect-retry-max", null);
        return profile;
    }

    private void add(String name, List<String> args) {
        List<List<String>> list = options.get(name);
        if (list == null) {
            list = new ArrayList<>();
            options.put(name, list);
        }
        list.add(new ArrayList<>(args));
    }

    private List<List<String>> all(String name) {
        List<List<String>> list = options.get(name);
        return list == null ? new ArrayList<List<String>>() : list;
    }

    private String first(String name, String fallback) {
        for (List<String> args : all(name)) {
            if (!args.isEmpty()) {
                return args.get(0);
            }
        }
        return fallback;
    }
}
