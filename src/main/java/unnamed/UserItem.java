/*
 * Plain holder for one user row, filled through setters and read by UserListAdapter through
 * getters; userId has a setter but no getter.
 */
package unnamed;

/**
 * A user under the logged-in account, from the users / searchuser replies (AppData.userList).
 */
public class UserItem {
    public String username;
    public String name;
    /**
     * Kept as received text; UserListAdapter prints it after the rupee prefix without formatting.
     */
    public String balance;
    public String userId;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
