/*
 * Mutable settings holder with two address strings, Http and Udp, and two ints, AliveSec and
 * HttpSec. Every field has a getter and setter pair with no validation, so zero, negative or null
 * values pass through unchanged.
 */
package britenex.buddha.entity;

public class ChatService {
    private int AliveSec;
    private String Http;
    private int HttpSec;
    private String Udp;

    public int getAliveSec() {
        return AliveSec;
    }

    public void setAliveSec(int aliveSec) {
        AliveSec = aliveSec;
    }

    public String getHttp() {
        return Http;
    }

    public void setHttp(String http) {
        Http = http;
    }

    public int getHttpSec() {
        return HttpSec;
    }

    public void setHttpSec(int httpSec) {
        HttpSec = httpSec;
    }

    public String getUdp() {
        return Udp;
    }

    public void setUdp(String udp) {
        Udp = udp;
    }
}
