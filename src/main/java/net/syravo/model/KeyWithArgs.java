/*
 * Composite key of a name plus an argument array, compared by name and element-wise array
 * equality, so two keys built from equal values match in hash maps.
 */
package net.syravo.model;

import java.util.Arrays;

public class KeyWithArgs {

    private String name;
    private Object[] args;

    public KeyWithArgs(String name, Object... args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyWithArgs)) {
            return false;
        }

        KeyWithArgs key2 = (KeyWithArgs) o;
        if (!name.equals(key2.name)) {
            return false;
        }

        return Arrays.equals(args, key2.args);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by mixing the name hash with Arrays.hashCode of the arguments.
        return 31 * name.hashCode() + Arrays.hashCode(args);
    }
}
