package app.util.compare

import z6.k_2

/**
 * Equal only when all four accessor results match; stops at the first mismatch.
 */
fun areEqual(lhs: k_2, rhs: k_2): Boolean =
    lhs.r() == rhs.r()
        && lhs.t() == rhs.t()
        && lhs.j() == rhs.j()
        && lhs.l() == rhs.l()
