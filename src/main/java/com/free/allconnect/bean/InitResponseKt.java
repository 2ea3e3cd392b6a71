/*
 * Transforms lists of protocol names and swaps one entry of a map of such lists. A caller can pass
 * addJaltaZo or joinOpenVPN as the function given to replace. Each helper returns a changed copy
 * when it has something to change, otherwise it returns its argument unchanged. Inputs are never
 * modified.
 */
package com.free.allconnect.bean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InitResponseKt {

    /**
     * If "SUPER" is already present, the input is returned as is. Otherwise a mutable copy gets
     * "SUPER" right after the first "IKEv2", e.g. [IKEv2, TCP] becomes [IKEv2, SUPER, TCP].
     */
    static final List<String> addJaltaZo(List<String> $this$addJaltaZo) {
        List<String> list;
        List<String> it;
        if ($this$addJaltaZo.contains("SUPER")) {
            it = null;
        } else {
            it = $this$addJaltaZo;
        }
        if (!(it == null || (list = CollectionsKt.toMutableList((Collection) it)) == null)) {
            list.add(getIndexForJaltaZo(list), "SUPER");
            it = list;
        }
        return it == null ? $this$addJaltaZo : it;
    }

    private static final int getIndexForJaltaZo(List<String> $this$getIndexForJaltaZo) {
        // indexOf returns -1 when "IKEv2" is absent, so the insert index becomes 0 and "SUPER"
        // goes first.
        return $this$getIndexForJaltaZo.indexOf("IKEv2") + 1;
    }

    /**
     * Only when both "TCP" and "UDP" are present, the first occurrence of each is removed and
     * "OPEN" is appended at the end. For example, [TCP, UDP, IKEv2] becomes [IKEv2, OPEN],
     * returned as a read-only copy. A list with only one of the two is returned unchanged.
     */
    static final List<String> joinOpenVPN(List<String> $this$joinOpenVPN) {
        List<String> list;
        List<String> it;
        if (!($this$joinOpenVPN.contains("TCP") && $this$joinOpenVPN.contains("UDP"))) {
            it = null;
        } else {
            it = $this$joinOpenVPN;
        }
        if (!(it == null || (list = CollectionsKt.toMutableList((Collection) it)) == null)) {
            list.remove("TCP");
            list.remove("UDP");
            list.add("OPEN");
            it = CollectionsKt.toList((Iterable) list);
        }
        return it == null ? $this$joinOpenVPN : it;
    }

    /**
     * If name maps to a list, it is replaced by function1's result in a copied map, which is
     * returned read-only. If name is absent or maps to null, function1 is not called and the
     * original map is returned.
     */
    static final Map<String, List<String>> replace(Map<String, ? extends List<String>> $this$replace, String name, Function1<? super List<String>, ? extends List<String>> function1) {
        List<String> values = (List) $this$replace.get(name);
        if (!(values == null)) {
            Map<String, List<String>> this_$iv = MapsKt.toMutableMap($this$replace);
            this_$iv.put(name, function1.invoke(values));
            Map<String, List<String>> result = MapsKt.toMap(this_$iv);
            if (result != null) {
                return result;
            }
        }
        return (Map<String, List<String>>) (Map) $this$replace;
    }
}
