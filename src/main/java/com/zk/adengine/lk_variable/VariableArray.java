/*
 * Maps a set of variables onto a shared list of item values, where each variable's index
 * expression selects the item it holds. parseArray builds the parallel lists from a VarArray
 * element and then creates one Expression2 per variable, named "<var>.index". When that index
 * changes, onValueChanged copies the chosen item into the variable. Items containing '@' are
 * Expressions whose later results arrive through onResult, which refreshes the stored item and
 * re-applies every current index.
 */
package com.zk.adengine.lk_variable;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;

public class VariableArray implements Expression2.ExpressionListener, Expression.Callback2 {
    public String type;
    /**
     * Same positions as varIndexes: variables.get(i) is driven by the index expression
     * varIndexes.get(i).
     */
    public ArrayList<Variable> variables;
    public ArrayList<String> varIndexes; // 变量的索引
    public ArrayList<String> itemValues; // 所有可能的取值列表
    public ArrayList<Expression> itemExpressions; // Item的表达式, null表示普通值, 不需要计算表达式
    /**
     * One per variable, in the order of variables, created only when the VarArray end tag is
     * reached.
     */
    public ArrayList<Expression2> indexExpressions; // index表达式

    public SdkContext context;

    public VariableArray(SdkContext context) {
        this.context = context;
        variables = new ArrayList<Variable>();
        varIndexes = new ArrayList<String>();
        itemValues = new ArrayList<String>();
        itemExpressions = new ArrayList<Expression>();
        indexExpressions = new ArrayList<Expression2>();
    }

    // index值改变时的回调, 一般index对应的变量修改时触发
    @Override
    public void onValueChanged(String indexVarName, float indexValue) {
        // 去掉 ".index" 后缀得到变量名
        String name = indexVarName.substring(0, indexVarName.lastIndexOf('.'));
        // The index truncates toward zero. With three items, 1.8 selects itemValues.get(1), while
        // -0.5 or 3 fall outside the range and leave the variable unchanged. Only the first
        // variable with that name is updated.
        for (Variable var: variables) {
            // index值发生改变
            if (var.getName().equals(name) && indexValue >= 0 && indexValue < itemValues.size()) {
                var.setValue(itemValues.get((int) indexValue));
                break;
            }
        }
    }

    public boolean parseArray(XmlPullParser parser) {
        // Taken from the element the parser is on at entry, normally the VarArray start tag, and
        // stamped on every Var below.
        type = parser.getAttributeValue(null, "type");
        try {
            int eventType = parser.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                // 开始标记的处理
                case XmlPullParser.START_TAG:
                    if (parser.getName().equals("Var")) {
                        String name = parser.getAttributeValue(null, "name");
                        // An existing variable of that name is reused; otherwise a new one is
                        // created and registered, so the manager and this array share one object.
                        Variable var = context.variableManager.getVariable(name);
                        if (var == null) {
                            var = new Variable(context, name);
                            context.variableManager.addVariable(var);
                        }
                        var.type = type; // 设置类型
                        variables.add(var);
                        varIndexes.add(parser.getAttributeValue(null, "index"));
                    } else if (parser.getName().equals("Item")) {
                        // 所有可能的取值
                        String value = parser.getAttributeValue(null,  "value");
                        // Plain items get a null expression entry, so itemValues and
                        // itemExpressions stay aligned by position.
                        if (!value.contains("@")) {
                            itemValues.add(value);
                            itemExpressions.add(null);
                        } else {
                            // 新建表达式
                            Expression expr = new Expression(context, value, this);
                            // Stores the expression's value at construction; later results replace
                            // it through onResult.
                            itemValues.add(expr.getValue());
                            itemExpressions.add(expr);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // The closing tag name is fixed to VarArray, whatever the caller passed.
                    if (parser.getName().equals("VarArray")) {
                        // 将index表达式加到监听链表中
                        for (int i = 0; i < variables.size(); ++i) {
                            Variable var = variables.get(i);
                            // The name "<var>.index" is what onValueChanged later strips back to
                            // the variable name.
                            indexExpressions.add(new Expression2(context, var.getName() + ".index", varIndexes.get(i), 0, this, false));
                        }
                        return true;
                    }
                case XmlPullParser.START_DOCUMENT:
                default:
                    break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e1) {
            // On any failure the lists stay partly filled, no index expressions are created, and
            // false is returned.
            e1.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResult(String indexVarName) {
        // 处理常量表达式取值
        int i = 0;
        for (Expression expr: itemExpressions) {
            // The first expression whose current value equals the argument has its item slot
            // overwritten with that string. Removing and then adding at i keeps every other
            // position unchanged.
            if (expr != null && expr.getValue().equals(indexVarName)) {
                itemValues.remove(i);
                itemValues.add(i, indexVarName);
                break;
            }
            ++i;
        }

        // Re-applies every index, so variables that point at a refreshed item pick up its new
        // value.
        for (Expression2 expr: indexExpressions) {
            onValueChanged(expr.varName, expr.getValue());
        }
    }
}
