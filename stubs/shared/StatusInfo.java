// Stand-in: status info (not the real library; only the members the app calls).
package shared;

public class StatusInfo {
}
