/*
 * Holds a component's int id and type string; FirstPageDataResult.LoadInfo keeps a list of these.
 */
package com.braneno.request.mode.common;

import java.io.Serializable;

/**
 * Title: 模块
 */
public class Component implements Serializable{
    private static final long serialVersionUID = 8832435708404905443L;
    public int componentId;
    public String type;

    @Override
    public String toString() {
        // Example output: Component{componentId=3, type='x'}.
        return "Component{" +
                "componentId=" + componentId +
                ", type='" + type + '\'' +
                '}';
    }
}
