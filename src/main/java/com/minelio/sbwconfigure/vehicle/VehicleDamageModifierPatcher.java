/*
 * Builds a patched copy of a damage modifier list from the text rules in
 * VEHICLE_DAMAGE_MODIFIER_RULES, applied in config order so later rules act on earlier results.
 * Rules that fail to parse are skipped silently. Entries match by trimmed source, with null
 * counted as All, and the exact modes also require the same type.
 */
package com.minelio.sbwconfigure.vehicle;

import com.atsuishio.superbwarfare.entity.vehicle.damage.DamageModify;
import com.minelio.sbwconfigure.config;

import java.util.ArrayList;
import java.util.List;

public class VehicleDamageModifierPatcher {

    public static List<DamageModify> patchList(List<DamageModify> original) {
        // The caller's list is copied, so it is never modified.
        List<DamageModify> list = new ArrayList<>(original);

        for (String rawRule : config.VEHICLE_DAMAGE_MODIFIER_RULES.get()) {
            Rule rule = Rule.parse(rawRule);
            if (rule == null) {
                continue;
            }

            // replace removes every entry with the rule's source whatever its type and then
            // appends. replace_exact removes only entries with the same type and source. add never
            // removes duplicates, so two identical add rules give two entries.
            switch (rule.mode()) {
                case "add" -> list.add(rule.modify());
                case "replace" -> {
                    removeBySource(list, rule.modify());
                    list.add(rule.modify());
                }
                case "remove" -> removeBySource(list, rule.modify());
                case "replace_exact" -> {
                    removeExact(list, rule.modify());
                    list.add(rule.modify());
                }
                case "remove_exact" -> removeExact(list, rule.modify());
            }
        }

        return list;
    }

    private static void removeBySource(List<DamageModify> list, DamageModify target) {
        list.removeIf(modify -> sameSource(modify, target));
    }

    private static void removeExact(List<DamageModify> list, DamageModify target) {
        list.removeIf(modify -> modify.type == target.type && sameSource(modify, target));
    }

    private static boolean sameSource(DamageModify a, DamageModify b) {
        return normalizeSource(a.source).equals(normalizeSource(b.source));
    }

    private static String normalizeSource(String source) {
        return source == null ? "All" : source.trim();
    }

    private record Rule(String mode, DamageModify modify) {
        // Appends a value of 0 when the rule text does not end with a number
        private static String normalizeModifyString(String raw) {
            if (raw.isEmpty()) {
                return "All 0";
            }

            // A trailing number needs whitespace before it and a digit before any point. For
            // example, 'Foo 2' and 'Foo -1.' are kept, while 'Foo .5' becomes 'Foo .5 0' and a
            // lone '5' becomes '5 0'.
            boolean hasValue = raw.matches(".*\\s+[+-]?\\d+(\\.\\d*)?$");
            if (!hasValue) {
                return raw + " 0";
            }

            return raw;
        }

        static Rule parse(String raw) {
            // A limit of 2 splits only on the first pipe, so 'remove|A|B' gives mode remove and
            // body 'A|B'. A rule with no pipe is dropped.
            String[] parts = raw.split("\\|", 2);
            if (parts.length != 2) {
                return null;
            }

            String mode = parts[0].trim();
            if (!mode.equals("add")
                    && !mode.equals("replace")
                    && !mode.equals("remove")
                    && !mode.equals("replace_exact")
                    && !mode.equals("remove_exact")) {
                return null;
            }

            String modifyRaw = normalizeModifyString(parts[1].trim());

            DamageModify modify = new DamageModify();
            modify.deserializeFromString(modifyRaw);

            if (modify.type == DamageModify.ModifyType.INVALID) {
                return null;
            }

            return new Rule(mode, modify);
        }
    }

}
