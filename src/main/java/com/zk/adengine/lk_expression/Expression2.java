package com.zk.adengine.lk_expression;

import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_view.BaseView;
import com.zk.adengine.lk_variable.ValueListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Numeric scene expression: numbers, + - * / % with parentheses and unary minus, variables written
 * #name or @name (their string value read as a number, 0 when it is not one), and the functions
 * ifelse, eq, ne, gt, ge, lt, le, not, and, or, min, max, abs, int, round and sqrt.
 *
 * The value is computed on creation and again whenever one of its variables is set; each time the
 * listener is told under this expression's name. A null, empty or unparsable text gives the
 * default value. A scaled expression multiplies its computed value (not the default) by the
 * screen density.
 */
public class Expression2 implements ValueListener {
    public SdkContext engine;
    public String varName; // name the listener is told
    public String source;
    public float defaultValue;
    public boolean scaled;
    public ExpressionListener listener;
    public Node root; // null when there is nothing to compute
    public ArrayList<String> variableNames = new ArrayList<String>();
    public float value;

    public interface ExpressionListener {
        void onValueChanged(String name, float value);
    }

    public interface Node {
        double eval();
    }

    public Expression2(SdkContext engine, String name, String expr, float dflt, ExpressionListener listener, boolean scaled) {
        this.engine = engine;
        this.varName = name;
        this.source = expr;
        this.defaultValue = dflt;
        this.listener = listener;
        this.scaled = scaled;
        if (expr != null && !expr.trim().isEmpty()) {
            try {
                root = new Parser(expr).parse();
            } catch (RuntimeException e) {
                e.printStackTrace();
                root = null;
                variableNames.clear();
            }
        }
        for (String v : variableNames) {
            engine.registerVariableListener(v, this);
        }
        update();
    }

    public float getValue() {
        return value;
    }

    public float getFloatValue() {
        return value;
    }

    // Recomputes the value from the variables, without telling the listener (a listener may
    // evaluate from its callback); the arguments are unused.
    public void evaluate(Object arg0, Object arg1) {
        value = compute();
    }

    public float evaluate() {
        value = compute();
        return value;
    }

    // Overrides the computed value until a variable it reads changes again.
    public void setValue(float v) {
        value = v;
        if (listener != null) {
            listener.onValueChanged(varName, value);
        }
    }

    // One listener per expression: a later call replaces the earlier one.
    public void addListener(ExpressionListener l) {
        listener = l;
    }

    // The view is told of each new value under this expression's name.
    public void bind(BaseView view) {
        listener = view;
    }

    @Override
    public void onVariableChanged(String name, String newValue) {
        update();
    }

    public final void update() {
        value = compute();
        if (listener != null) {
            listener.onValueChanged(varName, value);
        }
    }

    public final float compute() {
        if (root == null) {
            return defaultValue;
        }
        float v = (float) root.eval();
        return scaled ? v * engine.density : v;
    }

    public final double readVariable(String name) {
        String s = engine.variables.getStringValue(name);
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Splits a function's argument text at the commas that are outside parentheses and quotes,
     * trimming each part: "#a,'x,y',max(1,2)" gives #a, 'x,y' and max(1,2).
     */
    public static ArrayList<String> splitArguments(String args) {
        ArrayList<String> parts = new ArrayList<String>();
        int depth = 0;
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < args.length(); i++) {
            char c = args.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')') {
                depth--;
            } else if (!quoted && depth == 0 && c == ',') {
                parts.add(args.substring(start, i).trim());
                start = i + 1;
            }
        }
        parts.add(args.substring(start).trim());
        return parts;
    }

    /** Recursive descent over the text; throws IllegalArgumentException on anything it cannot read. */
    public final class Parser {
        public final String text;
        public int pos;

        public Parser(String text) {
            this.text = text;
        }

        public Node parse() {
            Node n = parseSum();
            skipSpaces();
            if (pos != text.length()) {
                throw new IllegalArgumentException("unexpected '" + text.charAt(pos) + "' in " + text);
            }
            return n;
        }

        public void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }

        public boolean take(char c) {
            skipSpaces();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        public Node parseSum() {
            Node left = parseProduct();
            while (true) {
                if (take('+')) {
                    final Node a = left, b = parseProduct();
                    left = () -> a.eval() + b.eval();
                } else if (take('-')) {
                    final Node a = left, b = parseProduct();
                    left = () -> a.eval() - b.eval();
                } else {
                    return left;
                }
            }
        }

        public Node parseProduct() {
            Node left = parseUnary();
            while (true) {
                if (take('*')) {
                    final Node a = left, b = parseUnary();
                    left = () -> a.eval() * b.eval();
                } else if (take('/')) {
                    final Node a = left, b = parseUnary();
                    left = () -> a.eval() / b.eval();
                } else if (take('%')) {
                    final Node a = left, b = parseUnary();
                    left = () -> a.eval() % b.eval();
                } else {
                    return left;
                }
            }
        }

        public Node parseUnary() {
            if (take('-')) {
                final Node a = parseUnary();
                return () -> -a.eval();
            }
            if (take('+')) {
                return parseUnary();
            }
            return parsePrimary();
        }

        public Node parsePrimary() {
            skipSpaces();
            if (pos >= text.length()) {
                throw new IllegalArgumentException("unexpected end of " + text);
            }
            char c = text.charAt(pos);
            if (c == '(') {
                pos++;
                Node n = parseSum();
                if (!take(')')) throw new IllegalArgumentException("missing ) in " + text);
                return n;
            }
            if (c == '#' || c == '@') {
                pos++;
                int start = pos;
                while (pos < text.length() && isNameChar(text.charAt(pos))) pos++;
                if (pos == start) throw new IllegalArgumentException("empty variable name in " + text);
                final String name = text.substring(start, pos);
                if (!variableNames.contains(name)) variableNames.add(name);
                return () -> readVariable(name);
            }
            if (Character.isDigit(c) || c == '.') {
                int start = pos;
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
                final double number = Double.parseDouble(text.substring(start, pos));
                return () -> number;
            }
            if (Character.isLetter(c)) {
                int start = pos;
                while (pos < text.length() && isNameChar(text.charAt(pos)) && text.charAt(pos) != '.') pos++;
                String function = text.substring(start, pos);
                if (!take('(')) throw new IllegalArgumentException("missing ( after " + function);
                List<Node> args = new ArrayList<Node>();
                if (!take(')')) {
                    do {
                        args.add(parseSum());
                    } while (take(','));
                    if (!take(')')) throw new IllegalArgumentException("missing ) in " + text);
                }
                return function(function, args);
            }
            throw new IllegalArgumentException("unexpected '" + c + "' in " + text);
        }

        public boolean isNameChar(char c) {
            return Character.isLetterOrDigit(c) || c == '_' || c == '.';
        }

        public Node function(String name, final List<Node> a) {
            switch (name) {
                case "ifelse":
                    // Condition and value pairs, then the else value: the first non-zero
                    // condition picks its value.
                    if (a.size() % 2 == 0) throw new IllegalArgumentException("ifelse needs an else value");
                    return () -> {
                        for (int i = 0; i + 1 < a.size(); i += 2) {
                            if (a.get(i).eval() != 0) return a.get(i + 1).eval();
                        }
                        return a.get(a.size() - 1).eval();
                    };
                case "eq": arity(name, a, 2); return () -> a.get(0).eval() == a.get(1).eval() ? 1 : 0;
                case "ne": arity(name, a, 2); return () -> a.get(0).eval() != a.get(1).eval() ? 1 : 0;
                case "gt": arity(name, a, 2); return () -> a.get(0).eval() > a.get(1).eval() ? 1 : 0;
                case "ge": arity(name, a, 2); return () -> a.get(0).eval() >= a.get(1).eval() ? 1 : 0;
                case "lt": arity(name, a, 2); return () -> a.get(0).eval() < a.get(1).eval() ? 1 : 0;
                case "le": arity(name, a, 2); return () -> a.get(0).eval() <= a.get(1).eval() ? 1 : 0;
                case "not": arity(name, a, 1); return () -> a.get(0).eval() == 0 ? 1 : 0;
                case "and":
                    return () -> {
                        for (Node n : a) if (n.eval() == 0) return 0;
                        return 1;
                    };
                case "or":
                    return () -> {
                        for (Node n : a) if (n.eval() != 0) return 1;
                        return 0;
                    };
                case "min":
                case "max":
                    if (a.isEmpty()) throw new IllegalArgumentException(name + " needs arguments");
                    final boolean min = name.equals("min");
                    return () -> {
                        double r = a.get(0).eval();
                        for (Node n : a) r = min ? Math.min(r, n.eval()) : Math.max(r, n.eval());
                        return r;
                    };
                case "abs": arity(name, a, 1); return () -> Math.abs(a.get(0).eval());
                case "int": arity(name, a, 1); return () -> (long) a.get(0).eval();
                case "round": arity(name, a, 1); return () -> Math.round(a.get(0).eval());
                case "sqrt": arity(name, a, 1); return () -> Math.sqrt(a.get(0).eval());
                default:
                    throw new IllegalArgumentException("unknown function " + name);
            }
        }

        public void arity(String name, List<Node> args, int n) {
            if (args.size() != n) throw new IllegalArgumentException(name + " takes " + n + " arguments");
        }
    }
}
