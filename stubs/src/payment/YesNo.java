// Stand-in for the acquiring (card payment + Google Pay) SDK: a yes/no option value.
package payment;

public enum YesNo {
    YES, NO
}
