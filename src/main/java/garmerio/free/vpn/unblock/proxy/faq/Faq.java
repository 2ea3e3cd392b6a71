package garmerio.free.vpn.unblock.proxy.faq;

/**
 * One FAQ entry: a question and its answer.
 */
public class Faq {

    private String q;
    private String a;

    public String getQ() {
        return q;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }
}
