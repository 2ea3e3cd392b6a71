/*
 * Immutable three-field value whose equals accepts any c_2 and compares through its a, b and c
 * accessors, so it can equal another c_2 holding the same values.
 */
package s5;

final class a_2 extends c_2 {
    private final Integer code;
    private final Object payload;
    private final d_2 priority;

    /**
     * code may be null, but a null obj or priority throws NullPointerException.
     */
    a_2(Integer num, Object obj, d_2 priority) {
        this.code = num;
        if (obj == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = obj;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof c_2)) {
            return false;
        }
        c_2 eventVar = (c_2) obj;
        Integer num = this.code;
        // A null code matches only a null a(); the other two fields are never null, so they are
        // compared directly.
        if ((num == null ? eventVar.a() != null : !num.equals(eventVar.a())) || !this.payload.equals(eventVar.b()) || !this.priority.equals(eventVar.c())) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        Integer num = this.code;
        // Mixes the three hashes with multiplier 1000003, using 0 for a null code, so objects that
        // are equal by equals hash alike.
        return ((((1000003 ^ (num == null ? 0 : num.hashCode())) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public Integer a() {
        return this.code;
    }

    @Override
    public Object b() {
        return this.payload;
    }

    @Override
    public d_2 c() {
        return this.priority;
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
