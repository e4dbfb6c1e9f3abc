/*
 * Searches a list of Criteria by substring: an entry matches when its key or value contains the
 * query. findKey, indexOfMatch and findValue each read entries for keys 0 through size()-1 and
 * stop at the first match. They return null or -1 when nothing matches, so callers must check for
 * that.
 */
package tw.com.pelvonor.medicalcalculator.test;

import android.util.SparseArray;

class CriteriaList {

    private SparseArray<Criteria> criteria;

    CriteriaList(SparseArray<Criteria> criteria) {
        this.criteria = criteria;
    }


    String findKey(String value) {
        for (int i = 0; i < criteria.size(); ++i) {
            Criteria c = criteria.get(i);
            if (c.matches(value)) {
                return c.getKey();
            }
        }

        return null;
    }

    String keyAt(int position) {
        return criteria.get(position).getKey();
    }

    int indexOfMatch(String value) {
        for (int i = 0; i < criteria.size(); ++i) {
            Criteria c = criteria.get(i);
            if (c.matches(value)) {
                return i;
            }
        }

        return -1;
    }

    String findValue(String key) {
        for (int i = 0; i < criteria.size(); ++i) {
            Criteria c = criteria.get(i);
            if (c.matches(key)) {
                return c.getValue();
            }
        }

        return null;
    }
}
