/*
 * Plain bean for one cookie: name, value, domain and path strings, an expiry number and a
 * persistence flag. Each field is read and written only through its getter and setter, with no
 * checks, so a field never set stays null, 0 or false.
 */
package com.seltatec;

import anywheresoftware.b4a.BA;

/**
 * A stored cookie, as Fastnet.getAllCookies copies it.
 */
@BA.ShortName("Cookie")
public class Cookie {
    private String Domain, Value, Name, Path;
    /**
     * Expiry in epoch milliseconds; NetTest expects 2493072000000 for the far-future cookies it
     * sets.
     */
    private long ExpiresAt;
    private boolean Persistent;

    public String getDomain() { return Domain; }
    public void setDomain(String domain) { Domain = domain; }
    public long getExpiresAt() { return ExpiresAt; }
    public void setExpiresAt(long expiresAt) { ExpiresAt = expiresAt; }
    public String getValue() { return Value; }
    public void setValue(String value) { Value = value; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public boolean getPersistent() { return Persistent; }
    public void setPersistent(boolean persistent) { Persistent = persistent; }
    public String getPath() { return Path; }
    public void setPath(String path) { Path = path; }
}
