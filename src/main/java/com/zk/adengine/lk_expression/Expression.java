/*
 * Evaluates a string expression and keeps its value current as engine variables change. The
 * constructor sorts the text into a node type. It builds child Expression nodes for ifelse
 * branches and concatenation parts, and numeric Expression2 nodes for conditions and mixed
 * references, then computes a first value. Later events rerun update, which recomputes value and
 * passes it to the callback: a registered variable changing, a numeric child notifying it, or a
 * child Expression reporting through childCallback. Changes therefore travel upward through nested
 * expressions.
 */
package com.zk.adengine.lk_expression;

import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_variable.ValueListener;

import java.util.ArrayList;

public class Expression implements ValueListener, Expression2.ExpressionListener {
    public SdkContext engine; // engine reference
    public String source; // expression string, or the variable name for type 0
    public String value; // evaluated value
    public int type; // expression node type (0=var, 1=literal, 2=ifelse, 3=numeric, 4=concatenation)

    public ArrayList<Expression2> conditions; // conditions list for ifelse
    public ArrayList<Object> branches; // branches list (string literal or Expression)
    public Expression2 variable; // numeric expression node
    public ArrayList<Expression> parts; // string concatenation parts list
    public boolean ready; // ready status flag
    public Callback2 callback; // notified with each new value

    /**
     * Both listener hooks ignore the name and value they receive and recompute from current state.
     */
    @Override
    public void onValueChanged(String name, float value) {
        update();
    }

    @Override
    public void onVariableChanged(String name, String value) {
        update();
    }

    public interface Callback2 { void onResult(String result); } // callback interface

    public Expression(SdkContext engine, String expr, Callback2 callback) {
        this.engine = engine;
        this.source = expr;
        this.callback = callback;

        if (expr.isEmpty()) {
            value = ""; // empty expression
        } else {
            char firstChar = expr.charAt(0);
            if (expr.startsWith("ifelse")) { // ifelse expression
                int lp = expr.indexOf('(');
                String cmd = expr.substring(0, lp);
                // The argument text runs from just after the first '(' to the last character,
                // which is dropped as the closing parenthesis.
                ArrayList<String> args = Expression2.splitArguments(expr.substring(lp + 1, expr.length() - 1));
                if (cmd.equals("ifelse")) {
                    type = 2;
                    conditions = new ArrayList<>();
                    branches = new ArrayList<>();
                    // Arguments pair up as condition and branch, and the last one is the else
                    // branch. For ifelse(c1,'a',c2,'b','z') there are 5 args and n is 4, so i
                    // takes 0 and 2, giving conditions c1 and c2, branches a and b, then else z.
                    for (int i = 0, n = args.size() - 1; i < n; i += 2) {
                        conditions.add(new Expression2(engine, null, args.get(i), 0, this, false));
                        String branch = args.get(i + 1);
                        // A branch containing any single quote is treated as a quoted literal and
                        // loses its first and last characters. Otherwise it becomes a child
                        // expression that refreshes this node.
                        if (branch.contains("'")) {
                            branches.add(branch.substring(1, branch.length() - 1)); // literal string
                        } else {
                            branches.add(new Expression(engine, branch, childCallback)); // nested expression
                        }
                    }
                    String elseBranch = args.get(args.size() - 1);
                    if (elseBranch.contains("'")) {
                        branches.add(elseBranch.substring(1, elseBranch.length() - 1));
                    } else {
                        branches.add(new Expression(engine, elseBranch, childCallback));
                    }
                }
            } else if (expr.contains("+")) { // concatenation expression
                // A '+' anywhere makes this a concatenation, and this check comes before the
                // literal check. Spaces are removed and each '+' becomes '~' for splitting, so 'a'
                // + #b yields parts 'a' and #b.
                type = 4;
                parts = parseParts(expr.replace(" ", "").replace("+", "~"));
            } else if (firstChar == '\'') { // string literal
                type = 1;
                value = expr.substring(1, expr.length() - 1);
            } else if (firstChar == '#' || firstChar == '@') { // variable reference
                type = 0;
                // source now holds the bare variable name, used both for listening and for the
                // lookup in update.
                source = expr.substring(1);
                engine.registerVariableListener(source, this);
            } else {
                if (expr.contains("#")) { // mixed variable reference
                    type = 3;
                    // A '#' that is not the first character sends the whole text to Expression2 as
                    // a numeric expression, with this node as its listener.
                    variable = new Expression2(engine, null, expr, 0, this, false);
                } else {
                    type = 1; // plain literal value
                    value = expr;
                }
            }
        }
        // ready is set only after every child exists. Children built above may send callbacks or
        // listener events during construction, and update ignores them until this point.
        ready = true;
        update();
    }

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor hands it to children.
     */
    public Callback2 childCallback = new Callback2() { // child expression callback
        @Override
        public void onResult(String result) {
            refresh(Expression.this);
        }
    };

    public static void refresh(Expression expr) { // refresh and trigger update
        expr.update();
    }

    public final ArrayList<Expression> parseParts(String expr) { // parse concatenation parts
        ArrayList<Expression> exprs = new ArrayList<>();
        String[] items = expr.split("~");
        for (int i = 0; i < items.length; i++) {
            exprs.add(new Expression(engine, items[i], childCallback)); // recursive expression creation
        }
        return exprs;
    }

    public String getValue() { // get current evaluated value
        return value == null ? "" : value;
    }

    public final void evaluateIfElse() { // evaluate if-else expression
        int condCount = conditions.size();
        // branches holds one more entry than conditions, so the else branch sits at index
        // condCount. It is the default when no condition is non-zero.
        Object elseBranch = branches.get(condCount);
        value = (elseBranch instanceof String) ? (String) elseBranch : ((Expression) elseBranch).getValue();
        // The first non-zero condition wins. With condition values 0 and 2, branch 1 is chosen and
        // no later condition is checked.
        for (int i = 0; i < condCount; i++) {
            float condVal = conditions.get(i).getValue();
            if (condVal != 0f) { // condition satisfied
                Object branch = branches.get(i);
                value = (branch instanceof String) ? (String) branch : ((Expression) branch).getValue();
                break;
            }
        }
    }

    public final void update() { // update value based on type
        if (!ready) return; // not ready yet

        switch (type) {
            case 0: // variable reference
                value = engine.variables.getStringValue(source);
                break;
            case 1: // literal string
                break;
            case 2: // ifelse expression
                evaluateIfElse();
                break;
            case 3: // mixed variable
                // The numeric result is cut to an int, so 3.7 yields "3".
                value = "" + (int) variable.getValue();
                break;
            case 4: // concatenation
                // Each part's current value is joined in order. The parts are not re-evaluated
                // here.
                value = "";
                for (Expression part : parts) {
                    value += part.getValue();
                }
                break;
            default:
                break;
        }
        if (value == null) {
            value = "";
        }
        // The callback fires on every update, even when the value has not changed.
        if (callback != null) {
            callback.onResult(value);
        }
    }
}
