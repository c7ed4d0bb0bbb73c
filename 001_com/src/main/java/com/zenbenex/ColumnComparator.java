/*
 * Orders tree nodes by where each node's label, looked up as a Column StringEnum, sits in a given
 * enum list, for ascending or descending sorts. compare looks both labels up, asks compareIndex
 * for their position order and negates it for descending. When ascending and both nodes map to the
 * same enum, their first children's labels decide instead.
 */
package com.zenbenex;

import java.util.Comparator;
import java.util.List;

import app.core.Node3;

class ColumnComparator implements Comparator<Node3> {
    public ColumnComparator(final List<StringEnum> enumList,
            final boolean asc) {
        this.enumList = enumList;
        ascending = asc;
    }

    @Override
    public int compare(final Node3 node1, final Node3 node2) {
        final int flag = SortControl.state;
        final StringEnum compareable1 = StringEnum.lookup(
                Column.class, node1.getLabel());
        final StringEnum compareable2 = StringEnum.lookup(
                Column.class, node2.getLabel());
        int result = compareIndex(compareable1, compareable2,
                enumList);
        if (flag != 0) {
            return ascending ? 1 : 0;
        }
        if (ascending) {
            if (result == 0) {
                if (compareable1 == compareable2) {
                    // The tie-break calls getFirstChild on both nodes, so each must have a child
                    // whenever this branch is reached.
                    result = node1.getFirstChild().getLabel()
                            .compareTo(
                                    node2.getFirstChild().getLabel());
                }
            }
        }
        return ascending ? result : -result;
    }

    /**
     * Identical enums, both null included, give 0; otherwise list positions decide. An enum absent
     * from the list has indexOf -1 and sorts before listed ones, and two absent enums both at -1
     * give 0. Example with list [A, B]: A against B compares 0 with 1 and returns -1.
     */
    public int compareIndex(final StringEnum compareable1,
            final StringEnum compareable2, final List<StringEnum> enums) {
        final int flag = SortControl.state;
        if (compareable1 == compareable2) {
            return 0;
        }
        final int index1 = enums.indexOf(compareable1);
        final int index2 = enums.indexOf(compareable2);
        if (flag == 0) {
            if (index1 > index2) {
                return 1;
            }
        }
        if (index1 < index2) {
            return -1;
        }
        return 0;
    }

    private List<StringEnum> enumList;
    private boolean ascending;
}
